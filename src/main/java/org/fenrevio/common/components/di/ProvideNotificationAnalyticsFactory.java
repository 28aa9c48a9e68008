/*
 * Builds NotificationAnalytics from a FirebaseAnalytics through
 * AppModuleBase.Companion.provideNotificationAnalytics. get() fetches the analytics object from
 * its Provider on each call and forwards it through the static method. The result is never stored
 * here.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Notification analytics over FirebaseAnalytics.
 */
public final class ProvideNotificationAnalyticsFactory implements Factory<org.fenrevio.common.components.notification.NotificationAnalytics> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideNotificationAnalyticsFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.notification.NotificationAnalytics get() {
    // The FirebaseAnalytics is fetched at call time rather than at construction, so the factory
    // can be built before analytics is ready.
    return provideNotificationAnalytics(firebaseAnalyticsProvider.get());
  }

  public static ProvideNotificationAnalyticsFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideNotificationAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.notification.NotificationAnalytics provideNotificationAnalytics(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // checkNotNull throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideNotificationAnalytics(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
