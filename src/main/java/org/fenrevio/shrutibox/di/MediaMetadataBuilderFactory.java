package org.fenrevio.shrutibox.di;

import android.support.v4.media.MediaMetadataCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaMetadataBuilderFactory 
        implements Factory<MediaMetadataCompat.Builder> {

    /**
     * Holder idiom: the JVM creates the single stateless instance on the first call to create(),
     * without explicit locking.
     */
    private static final class InstanceHolder {
        private static final MediaMetadataBuilderFactory INSTANCE =
                new MediaMetadataBuilderFactory();
    }

    public static MediaMetadataBuilderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MediaMetadataCompat.Builder provideMediaMetadataBuilder() {
        return Preconditions.checkNotNull(
                AppModule.Companion.provideMediaMetadataBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaMetadataCompat.Builder get() {
        // Calls the module on every get(). The factory keeps no builder of its own.
        return provideMediaMetadataBuilder();
    }
}
