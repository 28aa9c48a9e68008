/*
 * Builds PremiumFeedback from an AbstractAboutPresenter and a PremiumAnalytics through
 * AppModuleBase.Companion.providePremiumFeedback. get() resolves the presenter first, then the
 * analytics, and passes both to the static method. Nothing is stored, so each call builds through
 * the module again.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Premium feedback over the presenter and premium analytics.
 */
public final class ProvidePremiumFeedbackFactory implements Factory<org.fenrevio.common.components.ragasiyam.PremiumFeedback> {
  /**
   * The wildcard accepts a Provider of any AbstractAboutPresenter subtype. The value is passed on
   * as the module's uiLauncher parameter.
   */
  private final Provider<? extends org.fenrevio.common.components.AbstractAboutPresenter> uiLauncherProvider;
  private final Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumAnalyticsProvider;

  public ProvidePremiumFeedbackFactory(Provider<? extends org.fenrevio.common.components.AbstractAboutPresenter> uiLauncherProvider, Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumAnalyticsProvider) {
    this.uiLauncherProvider = uiLauncherProvider;
    this.premiumAnalyticsProvider = premiumAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.components.ragasiyam.PremiumFeedback get() {
    // The presenter Provider is resolved before the analytics Provider. If resolving the presenter
    // throws, the analytics object is never requested.
    return providePremiumFeedback(uiLauncherProvider.get(), premiumAnalyticsProvider.get());
  }

  public static ProvidePremiumFeedbackFactory create(Provider<? extends org.fenrevio.common.components.AbstractAboutPresenter> uiLauncherProvider, Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumAnalyticsProvider) {
    return new ProvidePremiumFeedbackFactory(uiLauncherProvider, premiumAnalyticsProvider);
  }

  public static org.fenrevio.common.components.ragasiyam.PremiumFeedback providePremiumFeedback(org.fenrevio.common.components.AbstractAboutPresenter uiLauncher, org.fenrevio.common.components.ragasiyam.PremiumAnalytics premiumAnalytics) {
    // The static method lets callers supply both objects directly. A null from the module becomes
    // a NullPointerException carrying the message text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.providePremiumFeedback(uiLauncher, premiumAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
