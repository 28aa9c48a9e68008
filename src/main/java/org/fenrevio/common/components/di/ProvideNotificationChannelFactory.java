package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Notification analytics over FirebaseAnalytics.
 */
public final class ProvideNotificationChannelFactory implements Factory<org.fenrevio.common.components.notification.NotificationAnalytics> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideNotificationChannelFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.notification.NotificationAnalytics get() {
    return provideNotificationChannel(firebaseAnalyticsProvider.get());
  }

  public static ProvideNotificationChannelFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideNotificationChannelFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.notification.NotificationAnalytics provideNotificationChannel(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideNotificationChannel(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
