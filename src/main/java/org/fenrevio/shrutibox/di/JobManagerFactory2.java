package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import com.evernote.android.job.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/**
 * Builds e_2 from the BillingViewModel supplied by ragasiyamProvider and an unqualified String.
 */
public final class JobManagerFactory2 implements Factory<e_2> {
    private final Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider;

    private final Provider<String> stringProvider;

    public JobManagerFactory2(Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<String> stringProvider) {
        this.ragasiyamProvider = ragasiyamProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public e_2 get() {
        // ragasiyamProvider is resolved before stringProvider, and both are resolved again on
        // every call.
        return provideJobManager(ragasiyamProvider.get(), stringProvider.get());
    }

    public static JobManagerFactory2 create(Provider<BillingViewModel<Feature, PromoRemoteConfig>> ragasiyamProvider, Provider<String> stringProvider) {
        return new JobManagerFactory2(ragasiyamProvider, stringProvider);
    }

    public static e_2 provideJobManager(BillingViewModel<Feature, PromoRemoteConfig> ragasiyam, String string) {
        // A null from PremiumModule.factory is rejected with NullPointerException.
        return (e_2) Preconditions.checkNotNull(PremiumModule.factory.provideJobManager(ragasiyam, string), "Cannot return null from a non-@Nullable @Provides method");
    }
}
