/*
 * Builds the premium User from an AppInstanceJournal and a trial flag through
 * AppModuleBase.Companion.providePremiumUser. get() resolves the journal, then the flag, and
 * forwards both through the static method. The flag arrives boxed and is unboxed on the way.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The user whose tier the journal decides.
 */
public final class ProvidePremiumUserFactory implements Factory<org.fenrevio.common.components.ragasiyam.User> {
  private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;
  /**
   * The flag is boxed because Providers hold objects. A null Boolean from this Provider throws
   * NullPointerException when it is unboxed, before the module is reached.
   */
  private final Provider<Boolean> allowTrialProvider;

  public ProvidePremiumUserFactory(Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<Boolean> allowTrialProvider) {
    this.appInstanceJournalProvider = appInstanceJournalProvider;
    this.allowTrialProvider = allowTrialProvider;
  }

  @Override
  public org.fenrevio.common.components.ragasiyam.User get() {
    // For example, if allowTrialProvider returns Boolean.TRUE, the static method receives true. A
    // null would fail right here.
    return providePremiumUser(appInstanceJournalProvider.get(), allowTrialProvider.get());
  }

  public static ProvidePremiumUserFactory create(Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<Boolean> allowTrialProvider) {
    return new ProvidePremiumUserFactory(appInstanceJournalProvider, allowTrialProvider);
  }

  public static org.fenrevio.common.components.ragasiyam.User providePremiumUser(org.fenrevio.common.components.localstorage.AppInstanceJournal appInstanceJournal, boolean allowTrial) {
    // A null User from the module is turned into a NullPointerException carrying the message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePremiumUser(appInstanceJournal, allowTrial), "Cannot return null from a non-@Nullable @Provides method");
  }
}
