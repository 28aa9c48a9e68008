/*
 * Exposes the int from AppModule.Companion.getMinApiLevel() as an Integer binding, boxed in get(),
 * with one shared stateless factory created on the first use of create().
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideMinApiLevelFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideMinApiLevel();
  }

  public static ProvideMinApiLevelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideMinApiLevel() {
    return AppModule.Companion.getMinApiLevel();
  }

  private static final class InstanceHolder {
    private static final ProvideMinApiLevelFactory INSTANCE = new ProvideMinApiLevelFactory();
  }
}
