/*
 * get() asks each of the seven providers in field order and passes the results to
 * provideBottomSheetManager. That method calls PremiumModule.Factory.createBottomSheetManager,
 * turns a null result into a NullPointerException and casts the result to the declared type. The
 * static method also accepts ready instances, without providers. create() and the constructor take
 * the providers in the same order, and each create() call returns a new factory.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.billing.InappProductInventory;
import org.fenrevio.common.components.bottomsheet.BottomSheetManager;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel;
import org.fenrevio.shrutibox.premium.PlaybackBottomSheetViewModel;
import org.fenrevio.shrutibox.promo.MainPresenter;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Supplies the bottom sheet manager by passing seven dependencies to PremiumModule.Factory. Only
 * providers are held, so nothing is built until get() runs.
 */
public final class ProvideBottomSheetManagerFactory implements Factory<BottomSheetManager<Feature, PromoRemoteConfig>> {
    private final Provider<PlaybackBottomSheetViewModel> premiumProvider;

    private final Provider<BottomSheetTrialStatusViewModel> trialStatusViewModelProvider;

    /**
     * Constructing a TrialViewModel registers a property callback on the journal in its init
     * block, so how often this provider builds a new one decides how many such callbacks the
     * journal holds.
     */
    private final Provider<TrialViewModel> trialViewModelProvider;

    /**
     * Same type that ProvideBillingViewModelFactory supplies, Feature and PromoRemoteConfig type
     * arguments included, so that binding can serve this provider.
     */
    private final Provider<BillingViewModel<Feature, PromoRemoteConfig>> playerProvider;

    private final Provider<InappProductInventory> settingsProvider;

    private final Provider<FetchManager<Feature, PromoRemoteConfig>> fetchManagerProvider;

    private final Provider<MainPresenter> configProvider;

    public ProvideBottomSheetManagerFactory(Provider<PlaybackBottomSheetViewModel> premiumProvider, Provider<BottomSheetTrialStatusViewModel> trialStatusViewModelProvider, Provider<TrialViewModel> trialViewModelProvider, Provider<BillingViewModel<Feature, PromoRemoteConfig>> playerProvider, Provider<InappProductInventory> settingsProvider, Provider<FetchManager<Feature, PromoRemoteConfig>> fetchManagerProvider, Provider<MainPresenter> configProvider) {
        this.premiumProvider = premiumProvider;
        this.trialStatusViewModelProvider = trialStatusViewModelProvider;
        this.trialViewModelProvider = trialViewModelProvider;
        this.playerProvider = playerProvider;
        this.settingsProvider = settingsProvider;
        this.fetchManagerProvider = fetchManagerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public BottomSheetManager<Feature, PromoRemoteConfig> get() {
        // Arguments are evaluated left to right; a throw from any provider stops the remaining
        // ones, and no manager is built.
        return provideBottomSheetManager(premiumProvider.get(), trialStatusViewModelProvider.get(), trialViewModelProvider.get(), playerProvider.get(), settingsProvider.get(), fetchManagerProvider.get(), configProvider.get());
    }

    public static ProvideBottomSheetManagerFactory create(Provider<PlaybackBottomSheetViewModel> premiumProvider, Provider<BottomSheetTrialStatusViewModel> trialStatusViewModelProvider, Provider<TrialViewModel> trialViewModelProvider, Provider<BillingViewModel<Feature, PromoRemoteConfig>> playerProvider, Provider<InappProductInventory> settingsProvider, Provider<FetchManager<Feature, PromoRemoteConfig>> fetchManagerProvider, Provider<MainPresenter> configProvider) {
        return new ProvideBottomSheetManagerFactory(premiumProvider, trialStatusViewModelProvider, trialViewModelProvider, playerProvider, settingsProvider, fetchManagerProvider, configProvider);
    }

    public static BottomSheetManager<Feature, PromoRemoteConfig> provideBottomSheetManager(PlaybackBottomSheetViewModel premium, BottomSheetTrialStatusViewModel trialStatusViewModel, TrialViewModel trialViewModel, BillingViewModel<Feature, PromoRemoteConfig> player, InappProductInventory settings, FetchManager<Feature, PromoRemoteConfig> fetchManager, MainPresenter config) {
        // The cast restates the declared return type; type arguments are erased at run time, so
        // only the raw BottomSheetManager type is checked, and the Feature and PromoRemoteConfig
        // arguments are taken on trust from createBottomSheetManager.
        return (BottomSheetManager<Feature, PromoRemoteConfig>) Preconditions.checkNotNull(PremiumModule.Factory.createBottomSheetManager(premium, trialStatusViewModel, trialViewModel, player, settings, fetchManager, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
