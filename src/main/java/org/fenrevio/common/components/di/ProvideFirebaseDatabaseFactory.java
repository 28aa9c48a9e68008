/*
 * Supplies a FirebaseDatabase to Dagger by forwarding every request to
 * AppModuleBase.Companion.provideFirebaseDatabase(). The factory takes no inputs and stores
 * nothing, so it is shared through a holder class.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The shared FirebaseDatabase instance.
 */
public final class ProvideFirebaseDatabaseFactory implements Factory<com.google.firebase.database.FirebaseDatabase> {
  @Override
  public com.google.firebase.database.FirebaseDatabase get() {
    return provideFirebaseDatabase();
  }

  public static ProvideFirebaseDatabaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.database.FirebaseDatabase provideFirebaseDatabase() {
    // checkNotNull turns a null from the module method into a NullPointerException that carries
    // the message text, so get() never returns null.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideFirebaseDatabaseFactory INSTANCE = new ProvideFirebaseDatabaseFactory();
  }
}
