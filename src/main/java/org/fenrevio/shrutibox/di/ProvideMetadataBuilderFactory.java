/*
 * Supplies a MediaMetadataCompat.Builder from AppModule.Companion.createMediaMetadataBuilder
 * through one shared, stateless factory instance; a null from the module becomes a
 * NullPointerException.
 */
package org.fenrevio.shrutibox.di;

import android.support.v4.media.MediaMetadataCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMetadataBuilderFactory 
        implements Factory<MediaMetadataCompat.Builder> {

    private static final class InstanceHolder {
        private static final ProvideMetadataBuilderFactory INSTANCE =
                new ProvideMetadataBuilderFactory();
    }

    public static ProvideMetadataBuilderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MediaMetadataCompat.Builder provideMediaMetadataBuilder() {
        return Preconditions.checkNotNull(
                AppModule.Companion.createMediaMetadataBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaMetadataCompat.Builder get() {
        // The factory keeps no builder of its own; whether calls share one depends only on what
        // createMediaMetadataBuilder returns.
        return provideMediaMetadataBuilder();
    }
}
