/*
 * Supplies the first of the three public key parts: get() resolves the key store, and the static
 * method obtains the part via the module companion, rejecting a null value.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * First part of the billing key.
 */
public final class ProvideBillingKeyFactory implements Factory<String> {
  /**
   * Declared with a wildcard so a provider of any NativeKeyStore subtype fits.
   */
  private final Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider;

  public ProvideBillingKeyFactory(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public String get() {
    // The key store is asked again on every get(); this factory holds no result.
    return provideBillingKey(keyStoreProvider.get());
  }

  public static ProvideBillingKeyFactory create(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    return new ProvideBillingKeyFactory(keyStoreProvider);
  }

  public static String provideBillingKey(core.keys.base.NativeKeyStore keyStore) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideBillingKey(keyStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
