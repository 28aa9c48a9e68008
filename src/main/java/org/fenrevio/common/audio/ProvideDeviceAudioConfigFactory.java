/*
 * Dagger factory for DeviceAudioConfig; it hands the context from its provider to the module's
 * companion function, which queries the system audio service on every call.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The device audio config.
 */
public final class ProvideDeviceAudioConfigFactory implements Factory<org.fenrevio.common.audio.pd.DeviceAudioConfig> {
  private final Provider<android.content.Context> contextProvider;

  public ProvideDeviceAudioConfigFactory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public org.fenrevio.common.audio.pd.DeviceAudioConfig get() {
    // Each call reads the device property again, and nothing here keeps the earlier answer.
    return provideDeviceAudioConfig(contextProvider.get());
  }

  public static ProvideDeviceAudioConfigFactory create(Provider<android.content.Context> contextProvider) {
    return new ProvideDeviceAudioConfigFactory(contextProvider);
  }

  public static org.fenrevio.common.audio.pd.DeviceAudioConfig provideDeviceAudioConfig(android.content.Context context) {
    // A null from the module becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(AudioModule.Companion.provideDeviceAudioConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
