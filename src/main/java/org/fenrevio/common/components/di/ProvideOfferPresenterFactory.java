package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The offer presenter for the product config.
 */
public final class ProvideOfferPresenterFactory implements Factory<org.fenrevio.common.components.billing.SubscriptionInventory> {
  private final Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider;

  public ProvideOfferPresenterFactory(Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public org.fenrevio.common.components.billing.SubscriptionInventory get() {
    return provideOfferPresenter(productConfigProvider.get());
  }

  public static ProvideOfferPresenterFactory create(Provider<org.fenrevio.common.components.billing.ProductConfig> productConfigProvider) {
    return new ProvideOfferPresenterFactory(productConfigProvider);
  }

  public static org.fenrevio.common.components.billing.SubscriptionInventory provideOfferPresenter(org.fenrevio.common.components.billing.ProductConfig productConfig) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideOfferPresenter(productConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
