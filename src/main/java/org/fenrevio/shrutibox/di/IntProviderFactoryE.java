package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class IntProviderFactoryE implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideIntE();
  }

  public static IntProviderFactoryE create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive int, so no null check applies, and get() boxes it to Integer.
   */
  public static int provideIntE() {
    return AppModule.Companion.provideIntE();
  }

  private static final class InstanceHolder {
    private static final IntProviderFactoryE INSTANCE = new IntProviderFactoryE();
  }
}
