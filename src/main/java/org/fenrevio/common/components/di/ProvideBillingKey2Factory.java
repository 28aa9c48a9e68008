/*
 * Supplies the second of the three public key parts: get() resolves the key store, and the static
 * method reads the part through the module companion, rejecting null.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Second part of the billing key.
 */
public final class ProvideBillingKey2Factory implements Factory<String> {
  /**
   * The wildcard type accepts a provider of any NativeKeyStore subtype.
   */
  private final Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider;

  public ProvideBillingKey2Factory(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public String get() {
    // Reads from the store on every call; nothing is cached.
    return provideBillingKey2(keyStoreProvider.get());
  }

  public static ProvideBillingKey2Factory create(Provider<? extends core.keys.base.NativeKeyStore> keyStoreProvider) {
    return new ProvideBillingKey2Factory(keyStoreProvider);
  }

  public static String provideBillingKey2(core.keys.base.NativeKeyStore keyStore) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideBillingKey2(keyStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
