/*
 * Supplies the third public key part: get() resolves the key store, and the static method fetches
 * the part through the module companion and throws if it is null.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Third part of the billing key.
 */
public final class ProvideBillingKey3Factory implements Factory<String> {
  /**
   * Accepts a provider of NativeKeyStore or any of its subtypes.
   */
  private final Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider;

  public ProvideBillingKey3Factory(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public String get() {
    // Each call goes back to the key store; no value is kept between calls.
    return provideBillingKey3(keyStoreProvider.get());
  }

  public static ProvideBillingKey3Factory create(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    return new ProvideBillingKey3Factory(keyStoreProvider);
  }

  public static String provideBillingKey3(core.keys.base.NativeKeyStore keyStore) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideBillingKey3(keyStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
