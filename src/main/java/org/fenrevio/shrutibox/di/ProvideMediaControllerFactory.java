/*
 * Wraps AppModule.Companion.provideMediaControllerObservable as a Dagger factory: a Context and a
 * MediaSessionCompat are resolved from providers and turned into a Single of
 * MediaControllerCompat.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the media controller wrapped in a Single, as AppModule returns it. Only the wrapper is
 * null-checked, not what it holds.
 */
public final class ProvideMediaControllerFactory 
        implements Factory<io.reactivex.Single<MediaControllerCompat>> {
    private final Provider<Context> context;

    private final Provider<MediaSessionCompat> mediaSession;

    /**
     * Both providers are stored unresolved; neither the context nor the media session is requested
     * until get() runs.
     */
    public ProvideMediaControllerFactory(
            Provider<Context> context, Provider<MediaSessionCompat> mediaSession) {
        this.context = context;
        this.mediaSession = mediaSession;
    }

    public static ProvideMediaControllerFactory create(
            Provider<Context> context, Provider<MediaSessionCompat> mediaSession) {
        return new ProvideMediaControllerFactory(context, mediaSession);
    }

    public static io.reactivex.Single<MediaControllerCompat> provideMediaController(
            Context context, MediaSessionCompat mediaSession) {
        return Preconditions.checkNotNull(
                org.fenrevio.shrutibox.di.AppModule.Companion.provideMediaControllerObservable(context, mediaSession),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Single<MediaControllerCompat> get() {
        // Resolves the context before the media session and asks the module again on every call,
        // so any sharing of the session or controller depends on how those providers are bound.
        return provideMediaController(context.get(), mediaSession.get());
    }
}
