/*
 * Produces the pd config LocalStorage from a Context and a MigrationSelector through
 * AppModuleBase.Companion.providePdConfigStorage. It has the same shape as the other storage
 * factories, and only the module method called differs. The static method lets the store be built
 * without Providers.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The pd config store.
 */
public final class ProvidePdConfigStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  /**
   * Only the Provider is kept, so the Context is read when get() runs, not when the factory is
   * created.
   */
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvidePdConfigStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Each call resolves both Providers and invokes the module again, and nothing is remembered
    // between calls.
    return providePdConfigStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvidePdConfigStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvidePdConfigStorageFactory(contextProvider, migrationSelectorProvider);
  }

  public static org.fenrevio.common.components.localstorage.LocalStorage providePdConfigStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    // A null store from the module is rejected with a NullPointerException carrying the message
    // text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePdConfigStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
