/*
 * Supplies PlaybackBottomSheetViewModel by resolving a User, a CloudState and a BusyFlag and
 * passing them to PremiumModule.Factory.createBottomSheetViewModel through the static
 * providePremium.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.audio.playback.BusyFlag;
import org.fenrevio.common.components.cloud.CloudState;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shrutibox.premium.PlaybackBottomSheetViewModel;

public final class ProvidePlaybackBottomSheetViewModelFactory implements Factory<PlaybackBottomSheetViewModel> {
    private final Provider<User> ragasiyamProvider;

    private final Provider<CloudState> cloudProvider;

    private final Provider<BusyFlag> audioProvider;

    /**
     * Keeps the three providers unresolved; User, CloudState and BusyFlag are fetched only on
     * get().
     */
    public ProvidePlaybackBottomSheetViewModelFactory(Provider<User> ragasiyamProvider, Provider<CloudState> cloudProvider, Provider<BusyFlag> audioProvider) {
        this.ragasiyamProvider = ragasiyamProvider;
        this.cloudProvider = cloudProvider;
        this.audioProvider = audioProvider;
    }

    @Override
    public PlaybackBottomSheetViewModel get() {
        // The arguments resolve left to right, User first and BusyFlag last, and the module method
        // is called afresh each time, since no instance is cached.
        return providePremium(ragasiyamProvider.get(), cloudProvider.get(), audioProvider.get());
    }

    public static ProvidePlaybackBottomSheetViewModelFactory create(Provider<User> ragasiyamProvider, Provider<CloudState> cloudProvider, Provider<BusyFlag> audioProvider) {
        return new ProvidePlaybackBottomSheetViewModelFactory(ragasiyamProvider, cloudProvider, audioProvider);
    }

    /**
     * A null view model from the module becomes a NullPointerException with the message below
     * instead of being returned.
     */
    public static PlaybackBottomSheetViewModel providePremium(User ragasiyam, CloudState cloud, BusyFlag audio) {
        return Preconditions.checkNotNull(PremiumModule.Factory.createBottomSheetViewModel(ragasiyam, cloud, audio), "Cannot return null from a non-@Nullable @Provides method");
    }
}
