package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class FlagProviderFactoryH implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlagH();
  }

  public static FlagProviderFactoryH create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive, so no null check applies, and get() boxes it to Boolean.
   */
  public static boolean provideFlagH() {
    return AppModule.Companion.provideFlagH();
  }

  private static final class InstanceHolder {
    private static final FlagProviderFactoryH INSTANCE = new FlagProviderFactoryH();
  }
}
