/*
 * Supplies AboutSettings to Dagger: get() reads the test-mode flag from its provider and hands it
 * to the static method, which calls the module companion and rejects a null result.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The about screen settings.
 */
public final class ProvideAboutSettingsFactory implements Factory<org.fenrevio.common.components.about.AboutSettings> {
  private final Provider<Boolean> testModeProvider;

  public ProvideAboutSettingsFactory(Provider<Boolean> testModeProvider) {
    this.testModeProvider = testModeProvider;
  }

  @Override
  public org.fenrevio.common.components.about.AboutSettings get() {
    // The flag is read on every get() and no instance is cached, matching the unscoped binding.
    return provideAboutSettings(testModeProvider.get());
  }

  public static ProvideAboutSettingsFactory create(Provider<Boolean> testModeProvider) {
    return new ProvideAboutSettingsFactory(testModeProvider);
  }

  public static org.fenrevio.common.components.about.AboutSettings provideAboutSettings(boolean testMode) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideAboutSettings(testMode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
