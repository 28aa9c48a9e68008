/*
 * Supplies a FirebaseMessaging to Dagger by forwarding every request to
 * AppModuleBase.Companion.provideFirebaseMessaging(). The factory has no inputs and holds no
 * cached value.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The shared FirebaseMessaging instance.
 */
public final class ProvideFirebaseMessagingFactory implements Factory<com.google.firebase.messaging.FirebaseMessaging> {
  @Override
  public com.google.firebase.messaging.FirebaseMessaging get() {
    return provideFirebaseMessaging();
  }

  public static ProvideFirebaseMessagingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.messaging.FirebaseMessaging provideFirebaseMessaging() {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideFirebaseMessaging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM creates INSTANCE only when InstanceHolder is first used, once per class loader, so
   * every create() call returns this same object.
   */
  private static final class InstanceHolder {
    private static final ProvideFirebaseMessagingFactory INSTANCE = new ProvideFirebaseMessagingFactory();
  }
}
