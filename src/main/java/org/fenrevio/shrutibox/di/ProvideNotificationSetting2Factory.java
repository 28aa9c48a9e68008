package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideNotificationSetting2Factory implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideIntD();
  }

  public static ProvideNotificationSetting2Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive int, so no null check applies, and get() boxes it to Integer.
   */
  public static int provideIntD() {
    return AppModule.Companion.getMinApiLevel();
  }

  private static final class InstanceHolder {
    private static final ProvideNotificationSetting2Factory INSTANCE = new ProvideNotificationSetting2Factory();
  }
}
