/*
 * Builds an InappProductInventory for Dagger from a Context, an AppInstanceJournal, a TimeSource
 * and a ProductConfig. get() resolves the four Providers and hands the values to
 * AppModuleBase.Companion.provideInappProductInventory through the static method. The static
 * method lets the same construction run with plain values. Nothing is stored here, so each get()
 * asks the module again.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The in-app product inventory.
 */
public final class ProvideInappProductInventoryFactory implements Factory<org.fenrevio.common.components.billing.InappProductInventory> {
  /**
   * The factory keeps Providers rather than values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<android.content.Context> contextProvider;
  private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;
  private final Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider;
  private final Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider;

  public ProvideInappProductInventoryFactory(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider, Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    this.contextProvider = contextProvider;
    this.appInstanceJournalProvider = appInstanceJournalProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public org.fenrevio.common.components.billing.InappProductInventory get() {
    // The arguments are resolved left to right as context, journal, time source, then product
    // config, so their own construction happens in that order on each call.
    return provideInappProductInventory(contextProvider.get(), appInstanceJournalProvider.get(), systemTimeProvider.get(), productConfigProvider.get());
  }

  /**
   * create returns a new factory on each call, unlike the no-argument factories in this package
   * that hand back one shared instance.
   */
  public static ProvideInappProductInventoryFactory create(Provider<android.content.Context> contextProvider, Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider, Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    return new ProvideInappProductInventoryFactory(contextProvider, appInstanceJournalProvider, systemTimeProvider, productConfigProvider);
  }

  public static org.fenrevio.common.components.billing.InappProductInventory provideInappProductInventory(android.content.Context context, org.fenrevio.common.components.localstorage.AppInstanceJournal appInstanceJournal, org.fenrevio.common.components.util.TimeSource systemTime, org.fenrevio.common.components.billing.ProductConfig productConfig) {
    // If the module method returns null, checkNotNull throws NullPointerException with the message
    // text instead of passing the null on.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideInappProductInventory(context, appInstanceJournal, systemTime, productConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
