package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class FlagProviderFactoryD implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlagD();
  }

  public static FlagProviderFactoryD create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive, so no null check applies, and get() boxes it to Boolean.
   */
  public static boolean provideFlagD() {
    return AppModule.Companion.provideFlagD();
  }

  private static final class InstanceHolder {
    private static final FlagProviderFactoryD INSTANCE = new FlagProviderFactoryD();
  }
}
