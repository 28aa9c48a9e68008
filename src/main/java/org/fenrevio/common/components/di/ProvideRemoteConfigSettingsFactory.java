/*
 * Builds FirebaseRemoteConfigSettings from a development flag through
 * AppModuleBase.Companion.provideRemoteConfigSettings. get() reads the boxed flag from its
 * Provider and unboxes it for the static method, which takes a primitive boolean.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Remote config settings for the given development flag.
 */
public final class ProvideRemoteConfigSettingsFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> {
  /**
   * A null Boolean here throws NullPointerException at unboxing in get(), before the module runs.
   */
  private final Provider<Boolean> developmentProvider;

  public ProvideRemoteConfigSettingsFactory(Provider<Boolean> developmentProvider) {
    this.developmentProvider = developmentProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings get() {
    // For example, a Provider yielding Boolean.FALSE results in
    // provideRemoteConfigSettings(false).
    return provideRemoteConfigSettings(developmentProvider.get());
  }

  public static ProvideRemoteConfigSettingsFactory create(Provider<Boolean> developmentProvider) {
    return new ProvideRemoteConfigSettingsFactory(developmentProvider);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings provideRemoteConfigSettings(boolean development) {
    // A null settings object from the module becomes a NullPointerException with the message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideRemoteConfigSettings(development), "Cannot return null from a non-@Nullable @Provides method");
  }
}
