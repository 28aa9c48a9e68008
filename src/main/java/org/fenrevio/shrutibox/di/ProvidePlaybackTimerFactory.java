/*
 * Builds the PlaybackTimer from a MediaSessionCompat, a MediaMetadataCompat.Builder and a
 * PromoRemoteConfig via AppModule.Companion.createPlaybackTimer. The first two inputs have the
 * same types that ProvideMediaSessionFactory and ProvideMetadataBuilderFactory supply.
 */
package org.fenrevio.shrutibox.di;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePlaybackTimerFactory
        implements Factory<org.fenrevio.common.audio.playback.PlaybackTimer>
{
    private final Provider<MediaSessionCompat> mediaSession;

    private final Provider<MediaMetadataCompat.Builder> metadataBuilder;

    private final Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player;

    /**
     * Only stores the providers; the media session, builder and config are resolved later, in
     * get().
     */
    public ProvidePlaybackTimerFactory(
            Provider<MediaSessionCompat> mediaSession,
            Provider<MediaMetadataCompat.Builder> metadataBuilder,
            Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player) {
        this.mediaSession = mediaSession;
        this.metadataBuilder = metadataBuilder;
        this.player = player;
    }

    public static ProvidePlaybackTimerFactory create(
            Provider<MediaSessionCompat> mediaSession,
            Provider<MediaMetadataCompat.Builder> metadataBuilder,
            Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player) {
        return new ProvidePlaybackTimerFactory(mediaSession, metadataBuilder, player);
    }

    public static org.fenrevio.common.audio.playback.PlaybackTimer providePlayback(
            MediaSessionCompat mediaSession,
            MediaMetadataCompat.Builder metadataBuilder,
            org.fenrevio.shrutibox.promo.PromoRemoteConfig player) {
        // Rejects a null timer from the module with a NullPointerException; the three arguments
        // are passed on unchanged.
        return Preconditions.checkNotNull(
                AppModule.Companion.createPlaybackTimer(mediaSession, metadataBuilder, player),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public org.fenrevio.common.audio.playback.PlaybackTimer get() {
        // The session is resolved before the builder and config on every call, and no timer is
        // kept between calls.
        return providePlayback(mediaSession.get(), metadataBuilder.get(), player.get());
    }
}
