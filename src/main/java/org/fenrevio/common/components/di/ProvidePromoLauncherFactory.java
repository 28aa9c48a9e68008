/*
 * Builds the PromoLauncher from a FirebaseAnalytics through
 * AppModuleBase.Companion.providePromoLauncher. get() resolves the analytics object on each call
 * and forwards it through the static method. This class keeps only the Provider.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The promo launcher.
 */
public final class ProvidePromoLauncherFactory implements Factory<org.fenrevio.common.components.base.PromoLauncher> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvidePromoLauncherFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.base.PromoLauncher get() {
    // Since the analytics object is resolved per call, the factory may be created before
    // FirebaseAnalytics can be obtained.
    return providePromoLauncher(firebaseAnalyticsProvider.get());
  }

  public static ProvidePromoLauncherFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvidePromoLauncherFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.base.PromoLauncher providePromoLauncher(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // A null launcher from the module becomes a NullPointerException with the message text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePromoLauncher(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
