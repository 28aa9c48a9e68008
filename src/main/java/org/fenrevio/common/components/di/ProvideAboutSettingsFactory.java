package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The about screen settings.
 */
public final class ProvideAboutSettingsFactory implements Factory<org.fenrevio.common.components.about.AboutSettings> {
  private final Provider<Boolean> premiumSupportedProvider;

  public ProvideAboutSettingsFactory(Provider<Boolean> premiumSupportedProvider) {
    this.premiumSupportedProvider = premiumSupportedProvider;
  }

  @Override
  public org.fenrevio.common.components.about.AboutSettings get() {
    return provideAboutSettings(premiumSupportedProvider.get());
  }

  public static ProvideAboutSettingsFactory create(Provider<Boolean> premiumSupportedProvider) {
    return new ProvideAboutSettingsFactory(premiumSupportedProvider);
  }

  public static org.fenrevio.common.components.about.AboutSettings provideAboutSettings(boolean premiumSupported) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideAboutSettings(premiumSupported), "Cannot return null from a non-@Nullable @Provides method");
  }
}
