/*
 * Builds a SubscriptionInventory from a ProductConfig through
 * AppModuleBase.Companion.provideSubscriptionInventory. get() resolves the config on each call and
 * forwards it through the static method. The static method also accepts a config supplied
 * directly.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The offer presenter for the product config.
 */
public final class ProvideSubscriptionInventoryFactory implements Factory<org.fenrevio.common.components.billing.SubscriptionInventory> {
  private final Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider;

  public ProvideSubscriptionInventoryFactory(Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public org.fenrevio.common.components.billing.SubscriptionInventory get() {
    // The config is read at call time and nothing is cached, so each call builds through the
    // module again.
    return provideSubscriptionInventory(productConfigProvider.get());
  }

  public static ProvideSubscriptionInventoryFactory create(Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    return new ProvideSubscriptionInventoryFactory(productConfigProvider);
  }

  public static org.fenrevio.common.components.billing.SubscriptionInventory provideSubscriptionInventory(org.fenrevio.common.components.billing.ProductConfig productConfig) {
    // checkNotNull throws NullPointerException with the message text if the module returns null.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideSubscriptionInventory(productConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
