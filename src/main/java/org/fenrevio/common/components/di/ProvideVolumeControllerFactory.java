/*
 * Supplies the VolumeController to Dagger: get() reads the show-UI flag and the DeviceInfo from
 * their providers and passes them through the static provideVolumeController to
 * AppModuleBase.Companion.provideVolumeController, whose result must not be null.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The volume controller.
 */
public final class ProvideVolumeControllerFactory implements Factory<org.fenrevio.common.components.util.VolumeController> {
  /**
   * A boxed Boolean that is unboxed when passed to provideVolumeController, so a provider
   * returning null would throw a NullPointerException there.
   */
  private final Provider<Boolean> showUiProvider;
  private final Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider;

  public ProvideVolumeControllerFactory(Provider<Boolean> showUiProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider) {
    this.showUiProvider = showUiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public org.fenrevio.common.components.util.VolumeController get() {
    return provideVolumeController(showUiProvider.get(), deviceInfoProvider.get());
  }

  public static ProvideVolumeControllerFactory create(Provider<Boolean> showUiProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider) {
    return new ProvideVolumeControllerFactory(showUiProvider, deviceInfoProvider);
  }

  public static org.fenrevio.common.components.util.VolumeController provideVolumeController(boolean showUi, org.fenrevio.common.components.util.DeviceInfo deviceInfo) {
    // Null results are rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideVolumeController(showUi, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
