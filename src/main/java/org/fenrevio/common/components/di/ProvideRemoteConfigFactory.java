/*
 * Builds a FirebaseRemoteConfig from FirebaseRemoteConfigSettings through
 * AppModuleBase.Companion.provideRemoteConfig. get() resolves the settings on each call and passes
 * them to the static method. The settings usually come from a settings binding such as
 * ProvideRemoteConfigSettingsFactory's, but this class accepts any Provider of that type.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The shared FirebaseRemoteConfig, set up with the given settings.
 */
public final class ProvideRemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider;

  public ProvideRemoteConfigFactory(Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    // The settings are built anew or fetched on every call, because this class stores neither the
    // settings nor the config.
    return provideRemoteConfig(settingsProvider.get());
  }

  public static ProvideRemoteConfigFactory create(Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider) {
    return new ProvideRemoteConfigFactory(settingsProvider);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideRemoteConfig(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
