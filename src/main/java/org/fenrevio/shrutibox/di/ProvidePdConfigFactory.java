/*
 * Produces a PdConfig from a Context, an AppAudioConfig, a DeviceAudioConfig and a LocalStorage by
 * passing them to AppModule.Companion.createPdConfig. get() resolves the four providers and
 * delegates to the static providePdConfig, which can also be called directly with values already
 * in hand.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.pd.PdConfig;

public final class ProvidePdConfigFactory 
        implements Factory<PdConfig> {
    private final Provider<Context> context;

    private final Provider<org.fenrevio.common.audio.pd.AppAudioConfig> pdLoader;

    private final Provider<org.fenrevio.common.audio.pd.DeviceAudioConfig> pdPaths;

    private final Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache;

    /**
     * The four providers are only stored; nothing is resolved until get(), so building the factory
     * triggers none of them.
     */
    public ProvidePdConfigFactory(
            Provider<Context> context,
            Provider<org.fenrevio.common.audio.pd.AppAudioConfig> pdLoader,
            Provider<org.fenrevio.common.audio.pd.DeviceAudioConfig> pdPaths,
            Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache) {
        this.context = context;
        this.pdLoader = pdLoader;
        this.pdPaths = pdPaths;
        this.cache = cache;
    }

    public static ProvidePdConfigFactory create(
            Provider<Context> context,
            Provider<org.fenrevio.common.audio.pd.AppAudioConfig> pdLoader,
            Provider<org.fenrevio.common.audio.pd.DeviceAudioConfig> pdPaths,
            Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache) {
        return new ProvidePdConfigFactory(context, pdLoader, pdPaths, cache);
    }

    public static org.fenrevio.common.audio.pd.PdConfig providePdConfig(
            Context context,
            org.fenrevio.common.audio.pd.AppAudioConfig pdLoader,
            org.fenrevio.common.audio.pd.DeviceAudioConfig pdPaths,
            org.fenrevio.common.components.localstorage.LocalStorage cache) {
        // A null PdConfig from createPdConfig surfaces here as a NullPointerException rather than
        // reaching the code that asked for it.
        return Preconditions.checkNotNull(
                AppModule.Companion.createPdConfig(context, pdLoader, pdPaths, cache),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public org.fenrevio.common.audio.pd.PdConfig get() {
        // The context is resolved first and the cache last; each call resolves all four anew.
        return providePdConfig(context.get(), pdLoader.get(), pdPaths.get(), cache.get());
    }
}
