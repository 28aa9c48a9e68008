package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.common.audio.pd.AppAudioConfig;

/**
 * Supplies AppAudioConfig with no inputs, and create() always returns the single holder instance.
 */
public final class PdEngineFactory implements Factory<AppAudioConfig> {
  @Override
  public AppAudioConfig get() {
    return providePdEngine();
  }

  public static PdEngineFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from AppModule.Companion.providePdEngine throws instead of being returned.
   */
  public static AppAudioConfig providePdEngine() {
    return Preconditions.checkNotNull(AppModule.Companion.providePdEngine(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final PdEngineFactory INSTANCE = new PdEngineFactory();
  }
}
