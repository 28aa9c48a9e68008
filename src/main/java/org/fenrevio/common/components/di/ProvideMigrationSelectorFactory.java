/*
 * Wraps one MigrationChain into a MigrationSelector through
 * AppModuleBase.Companion.provideMigrationSelector. get() resolves the chain from its Provider on
 * each call, and the static method does the same work with a plain value. The storage factories in
 * this package take a MigrationSelector, so they consume this type.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the migration selector around the audio settings migration chain.
 */
public final class ProvideMigrationSelectorFactory implements Factory<org.fenrevio.common.components.localstorage.e.MigrationSelector> {
  /**
   * The wildcard lets a Provider of any MigrationChain subtype be passed. Its result is then used
   * only as a MigrationChain.
   */
  private final Provider<? extends org.fenrevio.common.components.localstorage.e.MigrationChain> audioSettingsMigrationProvider;

  public ProvideMigrationSelectorFactory(Provider<? extends org.fenrevio.common.components.localstorage.e.MigrationChain> audioSettingsMigrationProvider) {
    this.audioSettingsMigrationProvider = audioSettingsMigrationProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.e.MigrationSelector get() {
    return provideMigrationSelector(audioSettingsMigrationProvider.get());
  }

  public static ProvideMigrationSelectorFactory create(Provider<? extends org.fenrevio.common.components.localstorage.e.MigrationChain> audioSettingsMigrationProvider) {
    return new ProvideMigrationSelectorFactory(audioSettingsMigrationProvider);
  }

  public static org.fenrevio.common.components.localstorage.e.MigrationSelector provideMigrationSelector(org.fenrevio.common.components.localstorage.e.MigrationChain audioSettingsMigration) {
    // A null MigrationSelector from the module becomes a NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideMigrationSelector(audioSettingsMigration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
