/*
 * Supplies the Boolean that AppModule.Companion.isTestMode returns, read again on every get() and
 * autoboxed from provideTestMode's primitive result; create() always returns one shared instance.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideAboutFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideTestMode();
  }

  public static ProvideAboutFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideTestMode() {
    return AppModule.Companion.isTestMode();
  }

  private static final class InstanceHolder {
    private static final ProvideAboutFlagFactory INSTANCE = new ProvideAboutFlagFactory();
  }
}
