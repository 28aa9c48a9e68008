package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.g_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.config.PromoConfig;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds PromoRemoteConfig from a g_2 and the PromoConfig<Feature> store.
 */
public final class ConfigFactory implements Factory<PromoRemoteConfig> {
    private final Provider<g_2> remoteConfigProvider;

    private final Provider<PromoConfig<Feature>> storeProvider;

    public ConfigFactory(Provider<g_2> remoteConfigProvider, Provider<PromoConfig<Feature>> storeProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public PromoRemoteConfig get() {
        // remoteConfigProvider is resolved before storeProvider, and both are resolved again on
        // every call.
        return provideConfig(remoteConfigProvider.get(), storeProvider.get());
    }

    public static ConfigFactory create(Provider<g_2> remoteConfigProvider, Provider<PromoConfig<Feature>> storeProvider) {
        return new ConfigFactory(remoteConfigProvider, storeProvider);
    }

    public static PromoRemoteConfig provideConfig(g_2 remoteConfig, PromoConfig<Feature> store) {
        // A null config from AppModule.companion throws NullPointerException here.
        return (PromoRemoteConfig) Preconditions.checkNotNull(AppModule.companion.provideConfig(remoteConfig, store), "Cannot return null from a non-@Nullable @Provides method");
    }
}
