/*
 * Dagger factory that turns seven providers into a FetchManager. The graph hands the providers to
 * the constructor or to create(). get() resolves them and passes the values to
 * provideFetchManager, which calls PremiumModule.Factory and turns a null result into
 * NullPointerException. Besides the providers, the factory keeps no state between calls, and no
 * provider is touched until get() runs.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import com.evernote.android.job.JobCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.localstorage.AppInstanceJournal;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds FetchManager from seven inputs through PremiumModule.Factory. The instance is not kept,
 * so every get() asks the module again.
 */
public final class ProvideFetchManagerFactory implements Factory<FetchManager<Feature, PromoRemoteConfig>> {
    /**
     * Supplies the first module argument. It is read on every get() because the factory caches
     * nothing.
     */
    private final Provider<AppInstanceJournal> localStorageProvider;

    /**
     * ragasiyamProvider supplies the BillingViewModel, not a User as it does in other factories
     * here.
     */
    private final Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider;

    private final Provider<OfferManager<Feature, PromoRemoteConfig>> offerProvider;

    private final Provider<TrialManager<Feature, PromoRemoteConfig>> trialProvider;

    private final Provider<TrialViewModel> trialViewModelProvider;

    /**
     * The JobCreator is only handed to the module. This factory never invokes it.
     */
    private final Provider<JobCreator> jobProvider;

    /**
     * The inventory fetcher tag; ProvideInventoryJobCreatorFactory takes the same String.
     */
    private final Provider<String> stringProvider;

    /**
     * Assigns the providers without checking them. A null provider fails only later, when get()
     * calls it.
     */
    public ProvideFetchManagerFactory(Provider<AppInstanceJournal> localStorageProvider, Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<OfferManager<Feature, PromoRemoteConfig>> offerProvider, Provider<TrialManager<Feature, PromoRemoteConfig>> trialProvider, Provider<TrialViewModel> trialViewModelProvider, Provider<JobCreator> jobProvider, Provider<String> stringProvider) {
        this.localStorageProvider = localStorageProvider;
        this.ragasiyamProvider = ragasiyamProvider;
        this.offerProvider = offerProvider;
        this.trialProvider = trialProvider;
        this.trialViewModelProvider = trialViewModelProvider;
        this.jobProvider = jobProvider;
        this.stringProvider = stringProvider;
    }

    /**
     * If any provider throws, the providers after it are not resolved and the module is never
     * called.
     */
    @Override
    public FetchManager<Feature, PromoRemoteConfig> get() {
        // Providers are resolved left to right in argument order, so jobProvider runs before
        // stringProvider.
        return provideFetchManager(localStorageProvider.get(), ragasiyamProvider.get(), offerProvider.get(), trialProvider.get(), trialViewModelProvider.get(), jobProvider.get(), stringProvider.get());
    }

    /**
     * Returns a new factory on each call, unlike the no-input factories that share one holder
     * instance.
     */
    public static ProvideFetchManagerFactory create(Provider<AppInstanceJournal> localStorageProvider, Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<OfferManager<Feature, PromoRemoteConfig>> offerProvider, Provider<TrialManager<Feature, PromoRemoteConfig>> trialProvider, Provider<TrialViewModel> trialViewModelProvider, Provider<JobCreator> jobProvider, Provider<String> stringProvider) {
        return new ProvideFetchManagerFactory(localStorageProvider, ragasiyamProvider, offerProvider, trialProvider, trialViewModelProvider, jobProvider, stringProvider);
    }

    /**
     * Because it is static, it can be called with already resolved values, bypassing the
     * providers. The tag string is passed to the module unchanged.
     */
    public static FetchManager<Feature, PromoRemoteConfig> provideFetchManager(AppInstanceJournal localStorage, BillingViewModel<Feature, PromoRemoteConfig> ragasiyam, OfferManager<Feature, PromoRemoteConfig> offer, TrialManager<Feature, PromoRemoteConfig> trial, TrialViewModel trialViewModel, JobCreator job, String string) {
        // A null FetchManager from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(PremiumModule.Factory.createFetchManager(localStorage, ragasiyam, offer, trial, trialViewModel, job, string), "Cannot return null from a non-@Nullable @Provides method");
    }
}
