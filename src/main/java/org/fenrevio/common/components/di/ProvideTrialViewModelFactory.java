/*
 * Supplies the TrialViewModel to Dagger from three providers: the Context, the AppInstanceJournal
 * that holds the stored trial and premium flags, and a TimeSource. get() resolves all three and
 * hands them, in that order, through the static provideTrialViewModel to
 * AppModuleBase.Companion.provideTrialViewModel, which must not return null.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The trial view model.
 */
public final class ProvideTrialViewModelFactory implements Factory<org.fenrevio.common.components.trial.TrialViewModel> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;
  /**
   * Passed on as systemTime; whichever TimeSource the graph binds is handed over unchanged.
   */
  private final Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider;

  public ProvideTrialViewModelFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider) {
    this.contextProvider = contextProvider;
    this.appInstanceJournalProvider = appInstanceJournalProvider;
    this.systemTimeProvider = systemTimeProvider;
  }

  @Override
  public org.fenrevio.common.components.trial.TrialViewModel get() {
    // Each call resolves the providers afresh, so the journal and clock passed are the ones the
    // graph binds at that moment.
    return provideTrialViewModel(contextProvider.get(), appInstanceJournalProvider.get(), systemTimeProvider.get());
  }

  public static ProvideTrialViewModelFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider) {
    return new ProvideTrialViewModelFactory(contextProvider, appInstanceJournalProvider, systemTimeProvider);
  }

  public static org.fenrevio.common.components.trial.TrialViewModel provideTrialViewModel(android.content.Context context, org.fenrevio.common.components.localstorage.AppInstanceJournal appInstanceJournal, org.fenrevio.common.components.util.TimeSource systemTime) {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injected field.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideTrialViewModel(context, appInstanceJournal, systemTime), "Cannot return null from a non-@Nullable @Provides method");
  }
}
