package org.fenrevio.shrutibox.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.analytics.AudioAnalytics;

/**
 * Builds AudioAnalytics from a FirebaseAnalytics instance through
 * AppModule.Companion.provideAnalytics, asking the provider again on each get().
 */
public final class AnalyticsFactory implements Factory<AudioAnalytics> {
  private final Provider<FirebaseAnalytics> provider;

  public AnalyticsFactory(Provider<FirebaseAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public AudioAnalytics get() {
    return provideAnalytics(provider.get());
  }

  public static AnalyticsFactory create(Provider<FirebaseAnalytics> provider) {
    return new AnalyticsFactory(provider);
  }

  /**
   * A null result throws NullPointerException rather than reaching the caller.
   */
  public static AudioAnalytics provideAnalytics(FirebaseAnalytics fb) {
    return Preconditions.checkNotNull(AppModule.Companion.provideAnalytics(fb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
