/*
 * Dependency-free Dagger factory for PlaybackState; every create() returns one shared factory, and
 * each get() builds a new state.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The playback state.
 */
public final class ProvidePlaybackStateFactory implements Factory<org.fenrevio.common.audio.playback.PlaybackState> {
  @Override
  public org.fenrevio.common.audio.playback.PlaybackState get() {
    return providePlaybackState();
  }

  public static ProvidePlaybackStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.fenrevio.common.audio.playback.PlaybackState providePlaybackState() {
    return Preconditions.checkNotNull(AudioModule.Companion.providePlaybackState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, on the holder's first use, through class initialisation.
     */
    private static final ProvidePlaybackStateFactory INSTANCE = new ProvidePlaybackStateFactory();
  }
}
