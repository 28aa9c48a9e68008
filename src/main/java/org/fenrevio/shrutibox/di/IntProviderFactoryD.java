package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class IntProviderFactoryD implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideIntD();
  }

  public static IntProviderFactoryD create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive int, so no null check applies, and get() boxes it to Integer.
   */
  public static int provideIntD() {
    return AppModule.Companion.provideIntD();
  }

  private static final class InstanceHolder {
    private static final IntProviderFactoryD INSTANCE = new IntProviderFactoryD();
  }
}
