/*
 * Supplies the appinfo package's AppInfo, not the static util.AppInfo class, from
 * AppModule.Companion.createAppInfo; get() calls it again through providePreferences each time,
 * and a null result throws NullPointerException.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.common.components.appinfo.AppInfo;

public final class ProvideAppInfoFactory implements Factory<AppInfo> {
  @Override
  public AppInfo get() {
    return providePreferences();
  }

  public static ProvideAppInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppInfo providePreferences() {
    return Preconditions.checkNotNull(AppModule.Companion.createAppInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideAppInfoFactory INSTANCE = new ProvideAppInfoFactory();
  }
}
