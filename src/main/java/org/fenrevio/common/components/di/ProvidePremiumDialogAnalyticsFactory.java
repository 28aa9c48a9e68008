/*
 * Builds the PremiumDialogAnalytics nested in BasePremiumDialog from a FirebaseAnalytics through
 * AppModuleBase.Companion.providePremiumDialogAnalytics. get() pulls the analytics object on every
 * call and passes it to the static method. The result is not cached in this class.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Premium dialog analytics.
 */
public final class ProvidePremiumDialogAnalyticsFactory implements Factory<org.fenrevio.common.components.ragasiyam.BasePremiumDialog.PremiumDialogAnalytics> {
  /**
   * The Provider is held so the FirebaseAnalytics is looked up lazily, once per get() call.
   */
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvidePremiumDialogAnalyticsFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.ragasiyam.BasePremiumDialog.PremiumDialogAnalytics get() {
    return providePremiumDialogAnalytics(firebaseAnalyticsProvider.get());
  }

  public static ProvidePremiumDialogAnalyticsFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvidePremiumDialogAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.components.ragasiyam.BasePremiumDialog.PremiumDialogAnalytics providePremiumDialogAnalytics(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // The nested type is returned as built by the module. A null result raises a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePremiumDialogAnalytics(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
