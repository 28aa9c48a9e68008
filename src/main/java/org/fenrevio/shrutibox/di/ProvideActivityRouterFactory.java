/*
 * Supplies the ActivityRouter that AppModule.Companion.createActivityRouter builds, calling it
 * again on every get() with no caching in this class.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.shrutibox.notification.ActivityRouter;

public final class ProvideActivityRouterFactory implements Factory<ActivityRouter> {
  @Override
  public ActivityRouter get() {
    return provideActivityRouter();
  }

  public static ProvideActivityRouterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityRouter provideActivityRouter() {
    return Preconditions.checkNotNull(AppModule.Companion.createActivityRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: the JVM initialises this nested class once, on the first create() call, so
   * INSTANCE is made lazily and only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ProvideActivityRouterFactory INSTANCE = new ProvideActivityRouterFactory();
  }
}
