/*
 * Wraps AppModule's presenter builder for Dagger. The constructor stores six providers, and get()
 * resolves them in parameter order and hands the values to the static provideShrutiboxAction. Its
 * null check turns a missing presenter into NullPointerException. If any provider throws, the
 * later ones are not called and the module is never reached.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.analytics.Analytics;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.components.appinfo.AppInfo;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.shrutibox.promo.MainPresenter;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Supplies MainPresenter from six dependencies through AppModule.Companion.createMainPresenter,
 * and this class caches nothing.
 */
public final class ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Typed AppInfo, and its value is passed on as the preferences argument.
   */
  private final Provider<AppInfo> preferencesProvider;

  /**
   * Supplies the PromoRemoteConfig, which is passed on as the trial argument.
   */
  private final Provider<PromoRemoteConfig> trialProvider;

  private final Provider<PdConfig> configProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PremiumDialogLauncher> launcherProvider;

  /**
   * Only stores the providers. None is called, so building the factory constructs none of the six
   * dependencies.
   */
  public ProvideMainPresenterFactory(Provider<Context> contextProvider,
      Provider<AppInfo> preferencesProvider, Provider<PromoRemoteConfig> trialProvider,
      Provider<PdConfig> configProvider, Provider<Analytics> analyticsProvider,
      Provider<PremiumDialogLauncher> launcherProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.trialProvider = trialProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call pulls Context, AppInfo and the rest fresh from their providers, so any scoping
    // lives there.
    return provideShrutiboxAction(contextProvider.get(), preferencesProvider.get(), trialProvider.get(), configProvider.get(), analyticsProvider.get(), launcherProvider.get());
  }

  /**
   * Builds a new factory on each call rather than sharing one, since every instance carries its
   * own set of providers.
   */
  public static ProvideMainPresenterFactory create(Provider<Context> contextProvider,
      Provider<AppInfo> preferencesProvider, Provider<PromoRemoteConfig> trialProvider,
      Provider<PdConfig> configProvider, Provider<Analytics> analyticsProvider,
      Provider<PremiumDialogLauncher> launcherProvider) {
    return new ProvideMainPresenterFactory(contextProvider, preferencesProvider, trialProvider, configProvider, analyticsProvider, launcherProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. A null result throws
   * NullPointerException carrying the message below.
   */
  public static MainPresenter provideShrutiboxAction(Context context, AppInfo preferences,
      PromoRemoteConfig trial, PdConfig config, Analytics analytics,
      PremiumDialogLauncher launcher) {
    // Arguments go to createMainPresenter in the same order. Context, AppInfo, PromoRemoteConfig,
    // PdConfig, Analytics and PremiumDialogLauncher are distinct types, so a swap would not
    // compile.
    return Preconditions.checkNotNull(AppModule.Companion.createMainPresenter(context, preferences, trial, config, analytics, launcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
