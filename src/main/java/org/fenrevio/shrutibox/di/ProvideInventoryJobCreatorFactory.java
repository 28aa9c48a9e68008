/*
 * Adapts PremiumModule.Factory.createInventoryJobCreator to Dagger's Factory interface. The
 * instance keeps two providers, and get() resolves them and passes the values to the static
 * method, which null-checks the module's result. A caller that already holds both values can call
 * the static method directly and skip the providers.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import com.evernote.android.job.JobCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds JobCreator from the BillingViewModel supplied by ragasiyamProvider and an unqualified String.
 */
public final class ProvideInventoryJobCreatorFactory implements Factory<JobCreator> {
    private final Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider;

    private final Provider<String> stringProvider;

    /**
     * Only stores the providers. Neither is called here, so building the factory creates neither
     * the billing view model nor the string.
     */
    public ProvideInventoryJobCreatorFactory(Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<String> stringProvider) {
        this.ragasiyamProvider = ragasiyamProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public JobCreator get() {
        // ragasiyamProvider is resolved before stringProvider, and both are resolved again on
        // every call.
        return provideInventoryJobCreator(ragasiyamProvider.get(), stringProvider.get());
    }

    /**
     * Returns a new factory on each call, unlike the no-input factories that share one instance,
     * because each instance holds its own providers.
     */
    public static ProvideInventoryJobCreatorFactory create(Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<String> stringProvider) {
        return new ProvideInventoryJobCreatorFactory(ragasiyamProvider, stringProvider);
    }

    public static JobCreator provideInventoryJobCreator(BillingViewModel<Feature, PromoRemoteConfig> ragasiyam, String string) {
        // A null from PremiumModule.Factory is rejected with NullPointerException.
        return Preconditions.checkNotNull(PremiumModule.Factory.createInventoryJobCreator(ragasiyam, string), "Cannot return null from a non-@Nullable @Provides method");
    }
}
