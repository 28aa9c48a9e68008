/*
 * Supplies the audio settings LocalStorage: get() resolves a context and the migration selector,
 * and the static method has the module companion open the audio file, upgraded by the selector's
 * choice, failing on a null result.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The audio settings store.
 */
public final class ProvideAudioStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  private final Provider<android.content.Context> contextProvider;
  /**
   * The selector decides, from the file name, which migration runs before the store is returned.
   */
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvideAudioStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Nothing is cached here; each get() opens a new LocalStorage over the audio file and upgrades
    // it again.
    return provideAudioStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvideAudioStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvideAudioStorageFactory(contextProvider, migrationSelectorProvider);
  }

  public static org.fenrevio.common.components.localstorage.LocalStorage provideAudioStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideAudioStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
