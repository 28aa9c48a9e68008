/*
 * Produces the promo LocalStorage from a Context and a MigrationSelector through
 * AppModuleBase.Companion.providePromoStorage. It shares its inputs and return type with the
 * journal, offer and pd config storage factories, so the module method called is the only
 * difference. ProvidePromoTimingFactory takes a LocalStorage Provider as its store.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The promo timing store.
 */
public final class ProvidePromoStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvidePromoStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Both Providers are resolved on every call, and this factory caches no store between calls.
    return providePromoStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvidePromoStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvidePromoStorageFactory(contextProvider, migrationSelectorProvider);
  }

  public static org.fenrevio.common.components.localstorage.LocalStorage providePromoStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    // The static form builds the store from plain values. A null result becomes a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePromoStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
