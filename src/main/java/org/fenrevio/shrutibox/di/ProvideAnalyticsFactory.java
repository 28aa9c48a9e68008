/*
 * Turns the graph's FirebaseAnalytics into Analytics. get() resolves the provider first, so a
 * failure there stops before createAnalytics runs, and a null result from createAnalytics throws
 * NullPointerException rather than being returned.
 */
package org.fenrevio.shrutibox.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.analytics.Analytics;

/**
 * Builds Analytics from a FirebaseAnalytics instance through
 * AppModule.Companion.createAnalytics, asking the provider again on each get().
 */
public final class ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<FirebaseAnalytics> provider;

  public ProvideAnalyticsFactory(Provider<FirebaseAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(provider.get());
  }

  /**
   * Unlike the no-argument factories beside it, each call returns a new factory, because each one
   * holds its own provider.
   */
  public static ProvideAnalyticsFactory create(Provider<FirebaseAnalytics> provider) {
    return new ProvideAnalyticsFactory(provider);
  }

  public static Analytics provideAnalytics(FirebaseAnalytics fb) {
    return Preconditions.checkNotNull(AppModule.Companion.createAnalytics(fb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
