/*
 * Hands out one shared, stateless factory whose get() reads the inventory fetcher tag from the
 * module's companion again on each call, so nothing is cached here.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the String from TamburaActivityModule, not AppModule, and turns a null into an
 * exception.
 */
public final class ProvideFetchTagFactory implements Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static ProvideFetchTagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    return Preconditions.checkNotNull(TamburaActivityModule.Companion.getInventoryFetcherTag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization creates this the first time create() touches the holder, so no
     * explicit locking is needed.
     */
    private static final ProvideFetchTagFactory INSTANCE = new ProvideFetchTagFactory();
  }
}
