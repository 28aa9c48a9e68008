/*
 * Supplies a TimeSource by forwarding to AppModuleBase.Companion.provideTimeSource(). The factory
 * has no inputs and keeps no state, so one shared instance serves every create() call.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A new TimeSource.
 */
public final class ProvideTimeSourceFactory implements Factory<org.fenrevio.common.components.util.TimeSource> {
  @Override
  public org.fenrevio.common.components.util.TimeSource get() {
    // Each get() invokes the module afresh, so whether callers share one TimeSource depends on the
    // module method.
    return provideTimeSource();
  }

  public static ProvideTimeSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.fenrevio.common.components.util.TimeSource provideTimeSource() {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideTimeSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideTimeSourceFactory INSTANCE = new ProvideTimeSourceFactory();
  }
}
