/*
 * Supplies the Billing object: get() resolves the context and the three key parts, and the static
 * method hands them to the module companion, which joins the parts into the public key.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Billing built from the context and the three key parts, in that order.
 */
public final class ProvideCheckoutFactory implements Factory<org.solovyev.android.checkout.Billing> {
  private final Provider<android.content.Context> contextProvider;
  /**
   * keyProvider, key2Provider and key3Provider must yield the first, second and third parts; their
   * order fixes the joined key, so parts A, B, C give ABC while B, A, C gives a different key.
   */
  private final Provider<String> keyProvider;
  private final Provider<String> key2Provider;
  private final Provider<String> key3Provider;

  public ProvideCheckoutFactory(Provider<android.content.Context> contextProvider, Provider<String> keyProvider, Provider<String> key2Provider, Provider<String> key3Provider) {
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.key2Provider = key2Provider;
    this.key3Provider = key3Provider;
  }

  @Override
  public org.solovyev.android.checkout.Billing get() {
    // Each call builds a new Billing.
    return provideCheckout(contextProvider.get(), keyProvider.get(), key2Provider.get(), key3Provider.get());
  }

  public static ProvideCheckoutFactory create(Provider<android.content.Context> contextProvider, Provider<String> keyProvider, Provider<String> key2Provider, Provider<String> key3Provider) {
    return new ProvideCheckoutFactory(contextProvider, keyProvider, key2Provider, key3Provider);
  }

  public static org.solovyev.android.checkout.Billing provideCheckout(android.content.Context context, String key, String key2, String key3) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideCheckout(context, key, key2, key3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
