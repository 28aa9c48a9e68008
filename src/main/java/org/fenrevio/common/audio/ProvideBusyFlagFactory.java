/*
 * Stateless Dagger factory for the playback BusyFlag; each get() returns a new flag from the
 * module's companion.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The playback busy flag.
 */
public final class ProvideBusyFlagFactory implements Factory<org.fenrevio.common.audio.playback.BusyFlag> {
  @Override
  public org.fenrevio.common.audio.playback.BusyFlag get() {
    return provideBusyFlag();
  }

  public static ProvideBusyFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.fenrevio.common.audio.playback.BusyFlag provideBusyFlag() {
    return Preconditions.checkNotNull(AudioModule.Companion.provideBusyFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: the shared factory is created the first time create() loads this class, and
   * every later create() returns that same one.
   */
  private static final class InstanceHolder {
    private static final ProvideBusyFlagFactory INSTANCE = new ProvideBusyFlagFactory();
  }
}
