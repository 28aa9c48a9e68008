/*
 * Stateless Dagger factory for the pd service's symbol bus; every create() returns one shared
 * factory.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The pd service's event bus.
 */
public final class ProvideEventBusFactory implements Factory<org.greenrobot.eventbus.EventBus> {
  @Override
  public org.greenrobot.eventbus.EventBus get() {
    // Returns a fresh EventBus on each call, so a single shared bus depends on how the binding is
    // scoped around this factory.
    return provideEventBus();
  }

  public static ProvideEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static org.greenrobot.eventbus.EventBus provideEventBus() {
    return Preconditions.checkNotNull(AudioModule.Companion.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideEventBusFactory INSTANCE = new ProvideEventBusFactory();
  }
}
