package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class FlagProviderFactoryG implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlagG();
  }

  public static FlagProviderFactoryG create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive, so no null check applies, and get() boxes it to Boolean.
   */
  public static boolean provideFlagG() {
    return AppModule.Companion.provideFlagG();
  }

  private static final class InstanceHolder {
    private static final FlagProviderFactoryG INSTANCE = new FlagProviderFactoryG();
  }
}
