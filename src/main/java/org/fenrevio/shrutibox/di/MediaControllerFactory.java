package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the media controller wrapped in g.a.q, as AppModule returns it. Only the wrapper is
 * null-checked, not what it holds.
 */
public final class MediaControllerFactory 
        implements Factory<g.a.q<MediaControllerCompat>> {
    private final Provider<Context> context;

    private final Provider<MediaSessionCompat> mediaSession;

    public MediaControllerFactory(
            Provider<Context> context, Provider<MediaSessionCompat> mediaSession) {
        this.context = context;
        this.mediaSession = mediaSession;
    }

    public static MediaControllerFactory create(
            Provider<Context> context, Provider<MediaSessionCompat> mediaSession) {
        return new MediaControllerFactory(context, mediaSession);
    }

    public static g.a.q<MediaControllerCompat> provideMediaController(
            Context context, MediaSessionCompat mediaSession) {
        return Preconditions.checkNotNull(
                org.fenrevio.shrutibox.di.AppModule.Companion.provideMediaController(context, mediaSession),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the context first, then the media session, on every call. Nothing is cached here.
     */
    @Override
    public g.a.q<MediaControllerCompat> get() {
        return provideMediaController(context.get(), mediaSession.get());
    }
}
