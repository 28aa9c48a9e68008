/*
 * Supplies the AppInstanceJournal: get() resolves the context, the journal store and the trial
 * flag from three providers, then the static method forwards all three to the module companion and
 * rejects a null journal. Only the store reaches the journal, yet the other two are still resolved
 * on each call.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The journal over the journal store.
 */
public final class ProvideAppInstanceJournalFactory implements Factory<org.fenrevio.common.components.localstorage.AppInstanceJournal> {
  private final Provider<android.content.Context> contextProvider;
  /**
   * Expected to yield the LocalStorage opened over the journal file; whatever store arrives here
   * is where the journal keeps its state.
   */
  private final Provider<org.fenrevio.common.components.localstorage.LocalStorage> journalStorageProvider;
  private final Provider<Boolean> allowTrialProvider;

  public ProvideAppInstanceJournalFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.LocalStorage> journalStorageProvider, Provider<Boolean> allowTrialProvider) {
    this.contextProvider = contextProvider;
    this.journalStorageProvider = journalStorageProvider;
    this.allowTrialProvider = allowTrialProvider;
  }

  @Override
  public org.fenrevio.common.components.localstorage.AppInstanceJournal get() {
    // Providers are read in argument order (context, store, flag), and resolving the store may
    // open and migrate it on first use.
    return provideAppInstanceJournal(contextProvider.get(), journalStorageProvider.get(), allowTrialProvider.get());
  }

  public static ProvideAppInstanceJournalFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.LocalStorage> journalStorageProvider, Provider<Boolean> allowTrialProvider) {
    return new ProvideAppInstanceJournalFactory(contextProvider, journalStorageProvider, allowTrialProvider);
  }

  public static org.fenrevio.common.components.localstorage.AppInstanceJournal provideAppInstanceJournal(android.content.Context context, org.fenrevio.common.components.localstorage.LocalStorage journalStorage, boolean allowTrial) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideAppInstanceJournal(context, journalStorage, allowTrial), "Cannot return null from a non-@Nullable @Provides method");
  }
}
