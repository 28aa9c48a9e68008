/*
 * Turns a provider of the Feature/PromoRemoteConfig billing view model into a
 * PremiumMenuIconUpdater on demand. The constructor and create() only store that provider, so
 * nothing is resolved until get(). get() pulls a view model and passes it to the static provide
 * method, where the module call and the null check happen. Callers that already hold a view model
 * can call the static method directly and skip the provider. No result is kept, so each get() runs
 * the module method again.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater;

/**
 * Dagger factory for the menu icon updater, which BillingModule.Factory builds on top of the
 * billing view model.
 */
public final class ProvidePremiumMenuIconUpdaterFactory
        implements Factory<PremiumMenuIconUpdater<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
{
    /**
     * Kept as a Provider rather than a view model, so obtaining the view model waits until each
     * get().
     */
    private final Provider<org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            premiumController;

    public ProvidePremiumMenuIconUpdaterFactory(
            Provider<org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    premiumController) {
        this.premiumController = premiumController;
    }

    public static ProvidePremiumMenuIconUpdaterFactory create(
            Provider<org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    premiumController) {
        return new ProvidePremiumMenuIconUpdaterFactory(premiumController);
    }

    /**
     * Takes an already built view model, so each get() also obtains a view model through
     * premiumController. Throws NullPointerException if the builder returns null.
     */
    public static PremiumMenuIconUpdater<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
    providePremiumMenuIconUpdater(
            org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>  premiumController) {
        return Preconditions.checkNotNull(
                BillingModule.Factory.createMenuIconUpdater(premiumController),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PremiumMenuIconUpdater<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig> get() {
        // The view model is obtained first, so if premiumController.get() throws, the module
        // method never runs.
        return providePremiumMenuIconUpdater(premiumController.get());
    }
}
