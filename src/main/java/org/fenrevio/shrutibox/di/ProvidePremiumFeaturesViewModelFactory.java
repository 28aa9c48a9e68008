/*
 * Lets the graph obtain PremiumFeaturesViewModel. Four providers are stored at construction,
 * resolved on each get(), and passed unchanged to the static providePremiumFeaturesViewModel,
 * which can also be called with values already resolved.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.audio.playback.BusyFlag;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds PremiumFeaturesViewModel from User, PlaybackTimer, BusyFlag and PromoRemoteConfig through
 * PremiumModule.Factory.
 */
public final class ProvidePremiumFeaturesViewModelFactory implements Factory<PremiumFeaturesViewModel> {
    private final Provider<User> ragasiyamProvider;

    /**
     * Supplies the PlaybackTimer passed second to the module method.
     */
    private final Provider<PlaybackTimer> audioProvider;

    /**
     * Supplies the BusyFlag passed third to the module method.
     */
    private final Provider<BusyFlag> audioEngineProvider;

    private final Provider<PromoRemoteConfig> configProvider;

    /**
     * Stores the providers without resolving them, so building the factory creates neither a view
     * model nor any of its inputs.
     */
    public ProvidePremiumFeaturesViewModelFactory(Provider<User> ragasiyamProvider, Provider<PlaybackTimer> audioProvider, Provider<BusyFlag> audioEngineProvider, Provider<PromoRemoteConfig> configProvider) {
        this.ragasiyamProvider = ragasiyamProvider;
        this.audioProvider = audioProvider;
        this.audioEngineProvider = audioEngineProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PremiumFeaturesViewModel get() {
        // Resolves User, PlaybackTimer, BusyFlag and PromoRemoteConfig in that order; no view
        // model is cached, so each call reaches the module method again.
        return providePremiumFeaturesViewModel(ragasiyamProvider.get(), audioProvider.get(), audioEngineProvider.get(), configProvider.get());
    }

    public static ProvidePremiumFeaturesViewModelFactory create(Provider<User> ragasiyamProvider, Provider<PlaybackTimer> audioProvider, Provider<BusyFlag> audioEngineProvider, Provider<PromoRemoteConfig> configProvider) {
        return new ProvidePremiumFeaturesViewModelFactory(ragasiyamProvider, audioProvider, audioEngineProvider, configProvider);
    }

    public static PremiumFeaturesViewModel providePremiumFeaturesViewModel(User ragasiyam, PlaybackTimer audio, BusyFlag audioEngine, PromoRemoteConfig config) {
        // A null from createPremiumFeaturesViewModel fails here with a NullPointerException and
        // the message below.
        return Preconditions.checkNotNull(PremiumModule.Factory.createPremiumFeaturesViewModel(ragasiyam, audio, audioEngine, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
