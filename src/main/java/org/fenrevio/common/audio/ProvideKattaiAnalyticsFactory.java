/*
 * Dagger factory for KattaiAnalytics, built from FirebaseAnalytics through the module's companion
 * provider.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Kattai analytics.
 */
public final class ProvideKattaiAnalyticsFactory implements Factory<org.fenrevio.common.audio.kattai.KattaiAnalytics> {
  /**
   * The only dependency, taken from its provider each time get() runs rather than when the factory
   * is made.
   */
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideKattaiAnalyticsFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.audio.kattai.KattaiAnalytics get() {
    // Builds a new KattaiAnalytics on each call, around whatever FirebaseAnalytics the provider
    // returns at that moment.
    return provideKattaiAnalytics(firebaseAnalyticsProvider.get());
  }

  public static ProvideKattaiAnalyticsFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideKattaiAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.audio.kattai.KattaiAnalytics provideKattaiAnalytics(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // Static form that works without a factory; it throws NullPointerException with this message
    // if the module returns null.
    return Preconditions.checkNotNull(AudioModule.Companion.provideKattaiAnalytics(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
