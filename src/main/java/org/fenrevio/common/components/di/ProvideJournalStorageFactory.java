/*
 * Produces the journal LocalStorage by passing a Context and a MigrationSelector to
 * AppModuleBase.Companion.provideJournalStorage. The offer, pd config and promo storage factories
 * take the same two inputs and the same return type. They differ only in which module method they
 * call, so the factory a binding uses decides which store a consumer receives.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The journal store.
 */
public final class ProvideJournalStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvideJournalStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Both Providers are resolved on every call, and nothing is cached in this class. Whether
    // repeated calls yield the same store depends on the module method or on scoping outside this
    // factory.
    return provideJournalStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvideJournalStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvideJournalStorageFactory(contextProvider, migrationSelectorProvider);
  }

  /**
   * The static form lets the store be built from plain values. A null result from the module
   * becomes a NullPointerException.
   */
  public static org.fenrevio.common.components.localstorage.LocalStorage provideJournalStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideJournalStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
