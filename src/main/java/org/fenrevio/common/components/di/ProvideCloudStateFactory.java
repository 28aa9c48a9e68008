/*
 * Supplies CloudState: get() resolves the journal, and the static method builds the state over it
 * through the module companion, rejecting a null result.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The cloud task state.
 */
public final class ProvideCloudStateFactory implements Factory<org.fenrevio.common.components.cloud.CloudState> {
  /**
   * The only input; resolving it reaches the journal store and its migration.
   */
  private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;

  public ProvideCloudStateFactory(Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider) {
    this.appInstanceJournalProvider = appInstanceJournalProvider;
  }

  @Override
  public org.fenrevio.common.components.cloud.CloudState get() {
    // Each call yields a new CloudState over whatever journal the provider returns.
    return provideCloudState(appInstanceJournalProvider.get());
  }

  public static ProvideCloudStateFactory create(Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider) {
    return new ProvideCloudStateFactory(appInstanceJournalProvider);
  }

  public static org.fenrevio.common.components.cloud.CloudState provideCloudState(org.fenrevio.common.components.localstorage.AppInstanceJournal appInstanceJournal) {
    // Every factory shown runs the same null check: a null companion result throws with this
    // message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideCloudState(appInstanceJournal), "Cannot return null from a non-@Nullable @Provides method");
  }
}
