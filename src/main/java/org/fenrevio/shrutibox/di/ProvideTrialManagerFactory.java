/*
 * Dagger factory for a TrialManager typed on Feature and PromoRemoteConfig. get() resolves five
 * providers and passes a PromoRemoteConfig, a CloudClock, a TimeSource, an AppInstanceJournal and
 * a LocalStorage, in that order, through provideTrialManager to
 * AppModule.Companion.createTrialManager. A null result becomes a NullPointerException. The
 * constructor and create() take the providers in the same order and only store them.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.components.cloud.CloudClock;
import org.fenrevio.common.components.localstorage.AppInstanceJournal;
import org.fenrevio.common.components.localstorage.LocalStorage;
import org.fenrevio.common.components.util.TimeSource;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

public final class ProvideTrialManagerFactory implements Factory<TrialManager<Feature, PromoRemoteConfig>> {
  /**
   * Supplies the PromoRemoteConfig, the first argument to createTrialManager.
   */
  private final Provider<PromoRemoteConfig> trialSourceProvider;

  /**
   * Supplies the CloudClock, the second argument.
   */
  private final Provider<CloudClock> cloudProvider;

  /**
   * Supplies the TimeSource, the third argument.
   */
  private final Provider<TimeSource> trialConfigProvider;

  /**
   * Supplies the AppInstanceJournal, the fourth argument.
   */
  private final Provider<AppInstanceJournal> localCacheProvider;

  /**
   * Supplies the LocalStorage, the last argument.
   */
  private final Provider<LocalStorage> storageProvider;

  public ProvideTrialManagerFactory(Provider<PromoRemoteConfig> trialSourceProvider,
      Provider<CloudClock> cloudProvider, Provider<TimeSource> trialConfigProvider,
      Provider<AppInstanceJournal> localCacheProvider, Provider<LocalStorage> storageProvider) {
    this.trialSourceProvider = trialSourceProvider;
    this.cloudProvider = cloudProvider;
    this.trialConfigProvider = trialConfigProvider;
    this.localCacheProvider = localCacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TrialManager<Feature, PromoRemoteConfig> get() {
    // All five providers are resolved on every call, and this factory keeps no manager between
    // calls.
    return provideTrialManager(trialSourceProvider.get(), cloudProvider.get(), trialConfigProvider.get(), localCacheProvider.get(), storageProvider.get());
  }

  public static ProvideTrialManagerFactory create(Provider<PromoRemoteConfig> trialSourceProvider,
      Provider<CloudClock> cloudProvider, Provider<TimeSource> trialConfigProvider,
      Provider<AppInstanceJournal> localCacheProvider, Provider<LocalStorage> storageProvider) {
    return new ProvideTrialManagerFactory(trialSourceProvider, cloudProvider, trialConfigProvider, localCacheProvider, storageProvider);
  }

  /**
   * The parameter order must match createTrialManager, because the module method is called with
   * the arguments exactly as received.
   */
  public static TrialManager<Feature, PromoRemoteConfig> provideTrialManager(
      PromoRemoteConfig trialSource, CloudClock cloud, TimeSource trialConfig,
      AppInstanceJournal localCache, LocalStorage storage) {
    return Preconditions.checkNotNull(AppModule.Companion.createTrialManager(trialSource, cloud, trialConfig, localCache, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
