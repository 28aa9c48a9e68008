/*
 * Builds the PromoListener from a FirebaseAnalytics through
 * AppModuleBase.Companion.providePromoListener. get() resolves the analytics object on each call
 * and passes it through the static method. Nothing is cached in the factory.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The promo banner listener.
 */
public final class ProvidePromoListenerFactory implements Factory<org.fenrevio.common.components.config.PromoListener> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvidePromoListenerFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.config.PromoListener get() {
    // Every call builds through the module again, so two injections can receive different
    // listeners unless scoping outside this class prevents it.
    return providePromoListener(firebaseAnalyticsProvider.get());
  }

  public static ProvidePromoListenerFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvidePromoListenerFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.config.PromoListener providePromoListener(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, checkNotNull throws NullPointerException with the given message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePromoListener(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
