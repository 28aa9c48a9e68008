/*
 * Dagger factory for the settings view model that follows the module's unscoped binding: every
 * get() asks the providers for a context and a PdConfig and returns a new view model from the
 * module's companion.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The audio settings view model.
 */
public final class ProvideAudioSettingsViewModelFactory implements Factory<org.fenrevio.common.audio.pd.AudioSettingsViewModel> {
  /**
   * Both providers are read on every call, so an unscoped PdConfig binding would also be rebuilt
   * each time.
   */
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider;

  public ProvideAudioSettingsViewModelFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider) {
    this.contextProvider = contextProvider;
    this.pdConfigProvider = pdConfigProvider;
  }

  @Override
  public org.fenrevio.common.audio.pd.AudioSettingsViewModel get() {
    return provideAudioSettingsViewModel(contextProvider.get(), pdConfigProvider.get());
  }

  public static ProvideAudioSettingsViewModelFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider) {
    return new ProvideAudioSettingsViewModelFactory(contextProvider, pdConfigProvider);
  }

  public static org.fenrevio.common.audio.pd.AudioSettingsViewModel provideAudioSettingsViewModel(android.content.Context context, org.fenrevio.common.audio.pd.PdConfig pdConfig) {
    // The static form builds the view model without a factory instance; a null result from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(AudioModule.Companion.provideAudioSettingsViewModel(context, pdConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
