/*
 * Delays building PromoRemoteConfig until get(). The two providers are stored when the factory is
 * made. Each get() resolves them and passes both values to the static provideConfig, which
 * delegates to AppModule.Companion.createRemoteConfig. Nothing is kept between calls, so whether
 * callers share one config depends on the providers and on whatever wraps this factory.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.config.PromoConfig;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds PromoRemoteConfig from a FirebaseRemoteConfig and the PromoConfig<Feature> store.
 */
public final class ProvidePromoRemoteConfigFactory implements Factory<PromoRemoteConfig> {
    /**
     * Source of the FirebaseRemoteConfig, passed as the module method's first argument.
     */
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Supplies the PromoConfig<Feature> store, passed as the module method's second argument.
     */
    private final Provider<PromoConfig<Feature>> storeProvider;

    public ProvidePromoRemoteConfigFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<PromoConfig<Feature>> storeProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public PromoRemoteConfig get() {
        // remoteConfigProvider is resolved before storeProvider, and both are resolved again on
        // every call.
        return provideConfig(remoteConfigProvider.get(), storeProvider.get());
    }

    /**
     * Same as the constructor. The argument order is the remote config provider, then the store
     * provider.
     */
    public static ProvidePromoRemoteConfigFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<PromoConfig<Feature>> storeProvider) {
        return new ProvidePromoRemoteConfigFactory(remoteConfigProvider, storeProvider);
    }

    public static PromoRemoteConfig provideConfig(FirebaseRemoteConfig remoteConfig, PromoConfig<Feature> store) {
        // A null config from AppModule.Companion throws NullPointerException here.
        return Preconditions.checkNotNull(AppModule.Companion.createRemoteConfig(remoteConfig, store), "Cannot return null from a non-@Nullable @Provides method");
    }
}
