/*
 * Supplies the AppAudioConfig built by AppModule.Companion.createAppAudioConfig; get() forwards to
 * the static providePdEngine, so every request builds a new one unless the graph scopes this
 * binding.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.common.audio.pd.AppAudioConfig;

public final class ProvideAppAudioConfigFactory implements Factory<AppAudioConfig> {
  @Override
  public AppAudioConfig get() {
    return providePdEngine();
  }

  public static ProvideAppAudioConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from AppModule.Companion.createAppAudioConfig throws instead of being returned.
   */
  public static AppAudioConfig providePdEngine() {
    return Preconditions.checkNotNull(AppModule.Companion.createAppAudioConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Created on the first create() call, when this nested class is loaded; every later call returns
   * the same factory.
   */
  private static final class InstanceHolder {
    private static final ProvideAppAudioConfigFactory INSTANCE = new ProvideAppAudioConfigFactory();
  }
}
