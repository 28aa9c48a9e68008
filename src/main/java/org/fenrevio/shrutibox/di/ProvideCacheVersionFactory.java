/*
 * Hands the int cache version from AppModule.Companion to the graph, with one shared stateless
 * factory kept in a lazily loaded holder class.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideCacheVersionFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideCacheVersion();
  }

  public static ProvideCacheVersionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No null check is made, since the value is a primitive int.
   */
  public static int provideCacheVersion() {
    return AppModule.Companion.getCacheVersion();
  }

  private static final class InstanceHolder {
    private static final ProvideCacheVersionFactory INSTANCE = new ProvideCacheVersionFactory();
  }
}
