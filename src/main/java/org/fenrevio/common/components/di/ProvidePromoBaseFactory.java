/*
 * Builds PromoBase from a FirebaseAnalytics through AppModuleBase.Companion.providePromoBase.
 * get() pulls the analytics object from its Provider on each call and passes it to the static
 * method. The static method also serves callers that already hold the object.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The promo dialogs' shared base.
 */
public final class ProvidePromoBaseFactory implements Factory<org.fenrevio.common.components.promo.PromoBase> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvidePromoBaseFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.promo.PromoBase get() {
    // No PromoBase is kept, so every call goes back to the module.
    return providePromoBase(firebaseAnalyticsProvider.get());
  }

  public static ProvidePromoBaseFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvidePromoBaseFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.promo.PromoBase providePromoBase(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // checkNotNull rejects a null from the module with a NullPointerException that carries the
    // message text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePromoBase(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
