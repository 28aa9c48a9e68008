/*
 * Dagger factory for AudioStorageMigrations. It needs no dependencies, so one instance of the
 * factory serves all callers.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The audio settings migration chain.
 */
public final class ProvideStorageMigrationsFactory implements Factory<org.fenrevio.common.audio.pd.AudioStorageMigrations> {
  @Override
  public org.fenrevio.common.audio.pd.AudioStorageMigrations get() {
    // Builds a new migrations object on each call; keeping a single one is left to whatever scopes
    // this binding.
    return provideStorageMigrations();
  }

  public static ProvideStorageMigrationsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.fenrevio.common.audio.pd.AudioStorageMigrations provideStorageMigrations() {
    return Preconditions.checkNotNull(AudioModule.Companion.provideStorageMigrations(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Created once, thread-safely, when InstanceHolder is first reached.
     */
    private static final ProvideStorageMigrationsFactory INSTANCE = new ProvideStorageMigrationsFactory();
  }
}
