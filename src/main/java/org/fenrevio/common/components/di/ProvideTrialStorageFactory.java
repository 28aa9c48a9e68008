/*
 * Supplies the trial LocalStorage to Dagger: get() pulls a Context and a MigrationSelector from
 * the two providers and passes them to AppModuleBase.Companion.provideTrialStorage, refusing a
 * null result. The static create and provideTrialStorage let generated code build the factory or
 * call the provider method directly.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The trial store.
 */
public final class ProvideTrialStorageFactory implements Factory<org.fenrevio.common.components.localstorage.LocalStorage> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

  public ProvideTrialStorageFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    this.contextProvider = contextProvider;
    this.migrationSelectorProvider = migrationSelectorProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.LocalStorage get() {
    // Both providers are resolved on each call and nothing is cached here, so each get() returns
    // whatever the module method returns for those arguments.
    return provideTrialStorage(contextProvider.get(), migrationSelectorProvider.get());
  }

  public static ProvideTrialStorageFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider) {
    return new ProvideTrialStorageFactory(contextProvider, migrationSelectorProvider);
  }

  public static org.fenrevio.common.components.localstorage.LocalStorage provideTrialStorage(android.content.Context context, org.fenrevio.common.components.localstorage.e.MigrationSelector migrationSelector) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a null never reaches an injected field.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideTrialStorage(context, migrationSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
