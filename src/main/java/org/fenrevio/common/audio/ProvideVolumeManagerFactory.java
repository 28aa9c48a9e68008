/*
 * Makes the VolumeManager for dependency injection: get() pulls one value from each of the four
 * providers, in the order volume controller, device info, local storage, audio manager, and passes
 * them to the provider method on AudioModule's companion. Nothing is cached here, so each get()
 * call runs that module method again. The static create and provideVolumeManager let a component
 * build the factory, or the value itself, without going through get().
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The volume manager over the audio store.
 */
public final class ProvideVolumeManagerFactory implements Factory<org.fenrevio.common.audio.volume.VolumeManager> {
  private final Provider<org.fenrevio.common.components.util.VolumeController> volumeControllerProvider;
  private final Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider;
  private final Provider<org.fenrevio.common.components.localstorage.LocalStorage> audioStorageProvider;
  private final Provider<org.fenrevio.common.audio.tracking.AudioManager> audioManagerProvider;

  /**
   * Only keeps the providers; none of them is asked for a value until get() runs.
   */
  public ProvideVolumeManagerFactory(Provider<org.fenrevio.common.components.util.VolumeController> volumeControllerProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider, Provider<org.fenrevio.common.components.localstorage.LocalStorage> audioStorageProvider, Provider<org.fenrevio.common.audio.tracking.AudioManager> audioManagerProvider) {
    this.volumeControllerProvider = volumeControllerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.audioStorageProvider = audioStorageProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public org.fenrevio.common.audio.volume.VolumeManager get() {
    // Each provider is resolved at this point, so a provider that fails throws from get() before
    // the module method runs.
    return provideVolumeManager(volumeControllerProvider.get(), deviceInfoProvider.get(), audioStorageProvider.get(), audioManagerProvider.get());
  }

  public static ProvideVolumeManagerFactory create(Provider<org.fenrevio.common.components.util.VolumeController> volumeControllerProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider, Provider<org.fenrevio.common.components.localstorage.LocalStorage> audioStorageProvider, Provider<org.fenrevio.common.audio.tracking.AudioManager> audioManagerProvider) {
    return new ProvideVolumeManagerFactory(volumeControllerProvider, deviceInfoProvider, audioStorageProvider, audioManagerProvider);
  }

  public static org.fenrevio.common.audio.volume.VolumeManager provideVolumeManager(org.fenrevio.common.components.util.VolumeController volumeController, org.fenrevio.common.components.util.DeviceInfo deviceInfo, org.fenrevio.common.components.localstorage.LocalStorage audioStorage, org.fenrevio.common.audio.tracking.AudioManager audioManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null on.
    return Preconditions.checkNotNull(AudioModule.Companion.provideVolumeManager(volumeController, deviceInfo, audioStorage, audioManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
