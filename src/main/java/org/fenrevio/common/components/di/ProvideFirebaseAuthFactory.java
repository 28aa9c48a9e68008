/*
 * Supplies a FirebaseAuth to Dagger by forwarding every request to
 * AppModuleBase.Companion.provideFirebaseAuth(). The factory takes no inputs and keeps no result,
 * so get() and the static method both ask the module each time.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The shared FirebaseAuth instance.
 */
public final class ProvideFirebaseAuthFactory implements Factory<com.google.firebase.auth.FirebaseAuth> {
  @Override
  public com.google.firebase.auth.FirebaseAuth get() {
    return provideFirebaseAuth();
  }

  /**
   * Returns the one factory held by InstanceHolder. The factory has no fields, so a single object
   * can serve every caller.
   */
  public static ProvideFirebaseAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.auth.FirebaseAuth provideFirebaseAuth() {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideFirebaseAuthFactory INSTANCE = new ProvideFirebaseAuthFactory();
  }
}
