/*
 * Stateless Dagger factory for the tambura's own EventBus, kept apart from the factory for the pd
 * service's bus.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The tambura's event bus.
 */
public final class ProvideTamburaEventBusFactory implements Factory<org.greenrobot.eventbus.EventBus> {
  @Override
  public org.greenrobot.eventbus.EventBus get() {
    // Each call returns a new bus, and posts reach subscribers only when both use the same bus
    // object.
    return provideTamburaEventBus();
  }

  public static ProvideTamburaEventBusFactory create() {
    // The factory has no fields, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static org.greenrobot.eventbus.EventBus provideTamburaEventBus() {
    return Preconditions.checkNotNull(AudioModule.Companion.provideTamburaEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideTamburaEventBusFactory INSTANCE = new ProvideTamburaEventBusFactory();
  }
}
