/*
 * Dagger factory that yields a PremiumProductConfig by taking a PromoRemoteConfig from its
 * provider on each get() and passing it to AppModule.Companion.createPremiumProductConfig. The
 * factory holds no config of its own, so every get() goes through the module method again.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.shrutibox.premium.PremiumProductConfig;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

public final class ProvidePremiumProductConfigFactory implements Factory<PremiumProductConfig> {
    private final Provider<PromoRemoteConfig> configProvider;

    public ProvidePremiumProductConfigFactory(Provider<PromoRemoteConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public PremiumProductConfig get() {
        return providePremiumManager(configProvider.get());
    }

    public static ProvidePremiumProductConfigFactory create(Provider<PromoRemoteConfig> configProvider) {
        return new ProvidePremiumProductConfigFactory(configProvider);
    }

    /**
     * Public and static, so it can be called without a factory instance; get() delegates here
     * after resolving the provider.
     */
    public static PremiumProductConfig providePremiumManager(PromoRemoteConfig config) {
        // A null from AppModule.Companion throws NullPointerException here.
        return Preconditions.checkNotNull(AppModule.Companion.createPremiumProductConfig(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
