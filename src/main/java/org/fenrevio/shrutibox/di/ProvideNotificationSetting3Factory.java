package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideNotificationSetting3Factory implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideIntE();
  }

  public static ProvideNotificationSetting3Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive int, so no null check applies, and get() boxes it to Integer.
   */
  public static int provideIntE() {
    return AppModule.Companion.getCacheVersion();
  }

  private static final class InstanceHolder {
    private static final ProvideNotificationSetting3Factory INSTANCE = new ProvideNotificationSetting3Factory();
  }
}
