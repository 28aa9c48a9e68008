/*
 * Supplies the util package DeviceInfo: get() resolves a Context, and the static method constructs
 * DeviceInfo through the module companion, rejecting null.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * DeviceInfo for the given context.
 */
public final class ProvideDeviceInfoFactory implements Factory<org.fenrevio.common.components.util.DeviceInfo> {
  /**
   * Any Context works here; in this module it resolves to the Application.
   */
  private final Provider<android.content.Context> contextProvider;

  public ProvideDeviceInfoFactory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public org.fenrevio.common.components.util.DeviceInfo get() {
    // A new DeviceInfo on each call; the factory keeps no instance.
    return provideDeviceInfo(contextProvider.get());
  }

  public static ProvideDeviceInfoFactory create(Provider<android.content.Context> contextProvider) {
    return new ProvideDeviceInfoFactory(contextProvider);
  }

  public static org.fenrevio.common.components.util.DeviceInfo provideDeviceInfo(android.content.Context context) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideDeviceInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
