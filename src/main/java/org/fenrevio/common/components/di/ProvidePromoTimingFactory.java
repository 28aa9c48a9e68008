/*
 * Builds PromoTiming from a LocalStorage and a TimeSource through
 * AppModuleBase.Companion.providePromoTiming. get() resolves the store first, then the time
 * source, and forwards both through the static method. No result is kept here.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The promo timing over the promo store.
 */
public final class ProvidePromoTimingFactory implements Factory<org.fenrevio.common.components.config.PromoTiming> {
  /**
   * The type is plain LocalStorage, so whichever LocalStorage binding the component supplies is
   * accepted. The field name alone does not tie it to the promo store.
   */
  private final Provider<org.fenrevio.common.components.localstorage.LocalStorage> promoStorageProvider;
  private final Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider;

  public ProvidePromoTimingFactory(Provider<org.fenrevio.common.components.localstorage.LocalStorage> promoStorageProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider) {
    this.promoStorageProvider = promoStorageProvider;
    this.systemTimeProvider = systemTimeProvider;
  }

  @Override
  public org.fenrevio.common.components.config.PromoTiming get() {
    // The store is resolved before the time source. Any failure while building the store stops the
    // call before a TimeSource is requested.
    return providePromoTiming(promoStorageProvider.get(), systemTimeProvider.get());
  }

  public static ProvidePromoTimingFactory create(Provider<org.fenrevio.common.components.localstorage.LocalStorage> promoStorageProvider, Provider<org.fenrevio.common.components.util.TimeSource> systemTimeProvider) {
    return new ProvidePromoTimingFactory(promoStorageProvider, systemTimeProvider);
  }

  public static org.fenrevio.common.components.config.PromoTiming providePromoTiming(org.fenrevio.common.components.localstorage.LocalStorage promoStorage, org.fenrevio.common.components.util.TimeSource systemTime) {
    // A null PromoTiming from the module is rejected with a NullPointerException and the message
    // text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePromoTiming(promoStorage, systemTime), "Cannot return null from a non-@Nullable @Provides method");
  }
}
