/*
 * Supplies PremiumAnalytics by passing a FirebaseAnalytics to
 * AppModuleBase.Companion.providePremiumTracker. get() fetches the analytics object on each call
 * and forwards it through the static method. The class keeps only the Provider and no result.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Premium analytics.
 */
public final class ProvidePremiumTrackerFactory implements Factory<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvidePremiumTrackerFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.ragasiyam.PremiumAnalytics get() {
    // Each get() asks the module again, so any sharing of the tracker has to come from the module
    // or from scoping outside this factory.
    return providePremiumTracker(firebaseAnalyticsProvider.get());
  }

  public static ProvidePremiumTrackerFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvidePremiumTrackerFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.ragasiyam.PremiumAnalytics providePremiumTracker(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePremiumTracker(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
