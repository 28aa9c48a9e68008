/*
 * Exposes the boolean from AppModule.Companion.isDebugMode() as a Boolean binding, served by one
 * shared stateless instance held in a lazily initialised holder class.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideCloudFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlagD();
  }

  public static ProvideCloudFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlagD() {
    return AppModule.Companion.isDebugMode();
  }

  private static final class InstanceHolder {
    private static final ProvideCloudFlagFactory INSTANCE = new ProvideCloudFlagFactory();
  }
}
