/*
 * Supplies, boxed as a Boolean, the value of AppModule.Companion.isNotificationsEnabled, read
 * again on every get(); create() always hands back the single holder instance.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideBillingFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlagG();
  }

  public static ProvideBillingFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlagG() {
    return AppModule.Companion.isNotificationsEnabled();
  }

  private static final class InstanceHolder {
    private static final ProvideBillingFlagFactory INSTANCE = new ProvideBillingFlagFactory();
  }
}
