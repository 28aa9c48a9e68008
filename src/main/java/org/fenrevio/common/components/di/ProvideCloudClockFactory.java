/*
 * Supplies the CloudClock: get() resolves auth, database, device info, the journal and the
 * development flag in that order, and the static method passes them to the module companion, which
 * builds the Firebase-backed clock. The declared type is the interface, so callers see only
 * CloudClock. A null result from the companion is rejected with a NullPointerException.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The cloud clock; the flag selects the development environment.
 */
public final class ProvideCloudClockFactory implements Factory<org.fenrevio.common.components.cloud.CloudClock> {
  private final Provider<com.google.firebase.auth.FirebaseAuth> authProvider;
  private final Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider;
  /**
   * The util package DeviceInfo built per context, not the static email helper.
   */
  private final Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider;
  /**
   * Requesting the journal also pulls in its store, so creating a clock can trigger a store
   * upgrade.
   */
  private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;
  /**
   * Unboxed when get() passes it to the boolean parameter; a null Boolean from this provider would
   * throw at that point.
   */
  private final Provider<Boolean> developmentProvider;

  public ProvideCloudClockFactory(Provider<com.google.firebase.auth.FirebaseAuth> authProvider, Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<Boolean> developmentProvider) {
    this.authProvider = authProvider;
    this.databaseProvider = databaseProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInstanceJournalProvider = appInstanceJournalProvider;
    this.developmentProvider = developmentProvider;
  }

  @Override
  public org.fenrevio.common.components.cloud.CloudClock get() {
    // All five providers are read on every call, and a new clock is built each time.
    return provideCloudClock(authProvider.get(), databaseProvider.get(), deviceInfoProvider.get(), appInstanceJournalProvider.get(), developmentProvider.get());
  }

  public static ProvideCloudClockFactory create(Provider<com.google.firebase.auth.FirebaseAuth> authProvider, Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider, Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<Boolean> developmentProvider) {
    return new ProvideCloudClockFactory(authProvider, databaseProvider, deviceInfoProvider, appInstanceJournalProvider, developmentProvider);
  }

  public static org.fenrevio.common.components.cloud.CloudClock provideCloudClock(com.google.firebase.auth.FirebaseAuth auth, com.google.firebase.database.FirebaseDatabase database, org.fenrevio.common.components.util.DeviceInfo deviceInfo, org.fenrevio.common.components.localstorage.AppInstanceJournal appInstanceJournal, boolean development) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideCloudClock(auth, database, deviceInfo, appInstanceJournal, development), "Cannot return null from a non-@Nullable @Provides method");
  }
}
