/*
 * Supplies a MediaSessionCompat by resolving a Context and passing it to
 * AppModule.Companion.createMediaSession, failing with NullPointerException if that returns null.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaSessionFactory 
        implements Factory<MediaSessionCompat> {
    private final Provider<Context> context;

    public ProvideMediaSessionFactory(Provider<Context> context) {
        this.context = context;
    }

    public static ProvideMediaSessionFactory create(Provider<Context> context) {
        return new ProvideMediaSessionFactory(context);
    }

    public static MediaSessionCompat provideMediaSession(Context context) {
        return Preconditions.checkNotNull(
                AppModule.Companion.createMediaSession(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaSessionCompat get() {
        // Nothing is cached here; every call goes through createMediaSession again with a freshly
        // resolved Context.
        return provideMediaSession(context.get());
    }
}
