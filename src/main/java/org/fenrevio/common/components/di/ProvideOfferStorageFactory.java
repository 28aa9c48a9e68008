/*
 * Produces the offer LocalStorage by passing a Context and a MigrationSelector to
 * AppModuleBase.Companion.provideOfferStorage. Its inputs and return type match the journal, pd
 * config and promo storage factories, so only the module method called tells them apart. A binding
 * pointed at the wrong factory would still compile.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The offer store.
 */
public final class ProvideOfferStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvideOfferStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Both inputs are resolved afresh on each get(), and this class caches no LocalStorage.
    return provideOfferStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvideOfferStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvideOfferStorageFactory(contextProvider, migrationSelectorProvider);
  }

  /**
   * The static form accepts plain values. A null result from the module turns into a
   * NullPointerException.
   */
  public static org.fenrevio.common.components.localstorage.LocalStorage provideOfferStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideOfferStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
