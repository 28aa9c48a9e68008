/*
 * Wraps a single LocalStorage provider. The constructor or create() stores it. get() resolves the
 * storage and passes it to provideTamburaStorage, which is the one place where the module method
 * runs and its result is checked for null.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.tambura.TamburaPreferences;
import org.fenrevio.common.components.localstorage.LocalStorage;

/**
 * Supplies TamburaPreferences built from LocalStorage through
 * AppModule.Companion.createTamburaPreferences, and each get() calls it again.
 */
public final class ProvideTamburaPreferencesFactory implements Factory<TamburaPreferences> {
  /**
   * The only input. It is resolved on each get(), so the storage used is whatever this provider
   * returns at that moment.
   */
  private final Provider<LocalStorage> provider;

  public ProvideTamburaPreferencesFactory(Provider<LocalStorage> provider) {
    this.provider = provider;
  }

  @Override
  public TamburaPreferences get() {
    return provideTamburaStorage(provider.get());
  }

  public static ProvideTamburaPreferencesFactory create(Provider<LocalStorage> provider) {
    return new ProvideTamburaPreferencesFactory(provider);
  }

  /**
   * A null result throws NullPointerException rather than being returned.
   */
  public static TamburaPreferences provideTamburaStorage(LocalStorage storage) {
    return Preconditions.checkNotNull(AppModule.Companion.createTamburaPreferences(storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
