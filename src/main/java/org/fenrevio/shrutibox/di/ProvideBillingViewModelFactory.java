/*
 * Feeds fourteen providers into BillingModule.Factory.createBillingViewModel and hands the result
 * to Dagger. Control runs get(), then providePremiumController, then createBillingViewModel, then
 * Preconditions.checkNotNull. The static providePremiumController takes plain instances, so it can
 * also be called with objects already at hand, without any providers. The constructor, create()
 * and providePremiumController list their parameters in the same order, and get() passes the
 * providers' values in that order as well.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.components.ragasiyam.PremiumFeedback;

/**
 * Dagger factory for the billing view model that BillingModule.Factory builds from fourteen
 * dependencies. Every get() resolves all fourteen providers and calls the builder again. Nothing
 * is cached here, so any sharing of the view model depends on how the graph scopes this binding.
 */
public final class ProvideBillingViewModelFactory
        implements Factory<org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
{
    /**
     * Each field holds the provider passed in the same position to the constructor, and none of
     * them is called before get().
     */
    private final Provider<org.fenrevio.common.components.appinfo.AppInfo> store;

    private final Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager;

    /**
     * The Billing object from the org.solovyev.android.checkout library, passed through unchanged
     * to the view model builder.
     */
    private final Provider<org.solovyev.android.checkout.Billing> checkout;

    private final Provider<org.fenrevio.common.components.billing.InappProductInventory> billing;

    private final Provider<org.fenrevio.common.components.billing.SubscriptionInventory> subscriptionState;

    /**
     * A Provider<Boolean> rather than a primitive, because generic type arguments must be
     * reference types; the value is unboxed only inside get().
     */
    private final Provider<Boolean> freeFlag;

    private final Provider<org.fenrevio.common.components.ragasiyam.User> trialState;

    /**
     * SkuTypeResolverBase is abstract, so whatever this provider returns is an instance of a
     * concrete subclass; its payload(sku) joins the device's Android id and the SKU's type code
     * with a colon.
     */
    private final Provider<org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase> premiumConfig;

    /**
     * The same MainPresenter type is also one of the seven inputs to
     * ProvideBottomSheetManagerFactory.
     */
    private final Provider<org.fenrevio.shrutibox.promo.MainPresenter> premiumTracker;

    private final Provider<PremiumFeedback> feedback;

    /**
     * The same AppInstanceJournal type that TrialManager writes the trial flags into and
     * TrialViewModel observes; whether these are one object depends on how the graph scopes it.
     */
    private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> localStorage;

    /**
     * Typed with the same Feature and PromoRemoteConfig pair as the BillingViewModel this factory
     * returns, so the offer manager matches the view model's promo types.
     */
    private final Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            offerProvider;

    private final Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumPolicy;

    private final Provider<org.fenrevio.common.components.notification.TopicsSubscriber> notificationFactory;

    /**
     * Only stores the providers, so constructing the factory builds no dependency and calls none
     * of them.
     */
    public ProvideBillingViewModelFactory(
            Provider<org.fenrevio.common.components.appinfo.AppInfo> store,
            Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager,
            Provider<org.solovyev.android.checkout.Billing> checkout,
            Provider<org.fenrevio.common.components.billing.InappProductInventory> billing,
            Provider<org.fenrevio.common.components.billing.SubscriptionInventory> subscriptionState,
            Provider<Boolean> freeFlag,
            Provider<org.fenrevio.common.components.ragasiyam.User> trialState,
            Provider<org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase> premiumConfig,
            Provider<org.fenrevio.shrutibox.promo.MainPresenter> premiumTracker,
            Provider<PremiumFeedback> feedback,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> localStorage,
            Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    offerProvider,
            Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumPolicy,
            Provider<org.fenrevio.common.components.notification.TopicsSubscriber> notificationFactory) {
        this.store = store;
        this.premiumManager = premiumManager;
        this.checkout = checkout;
        this.billing = billing;
        this.subscriptionState = subscriptionState;
        this.freeFlag = freeFlag;
        this.trialState = trialState;
        this.premiumConfig = premiumConfig;
        this.premiumTracker = premiumTracker;
        this.feedback = feedback;
        this.localStorage = localStorage;
        this.offerProvider = offerProvider;
        this.premiumPolicy = premiumPolicy;
        this.notificationFactory = notificationFactory;
    }

    /**
     * Builds a new factory on each call, unlike the no-argument factories in this package, which
     * share one holder instance.
     */
    public static ProvideBillingViewModelFactory create(
            Provider<org.fenrevio.common.components.appinfo.AppInfo> store,
            Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager,
            Provider<org.solovyev.android.checkout.Billing> checkout,
            Provider<org.fenrevio.common.components.billing.InappProductInventory> billing,
            Provider<org.fenrevio.common.components.billing.SubscriptionInventory> subscriptionState,
            Provider<Boolean> freeFlag,
            Provider<org.fenrevio.common.components.ragasiyam.User> trialState,
            Provider<org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase> premiumConfig,
            Provider<org.fenrevio.shrutibox.promo.MainPresenter> premiumTracker,
            Provider<PremiumFeedback> feedback,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> localStorage,
            Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    offerProvider,
            Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumPolicy,
            Provider<org.fenrevio.common.components.notification.TopicsSubscriber> notificationFactory) {
        return new ProvideBillingViewModelFactory(
                store,
                premiumManager,
                checkout,
                billing,
                subscriptionState,
                freeFlag,
                trialState,
                premiumConfig,
                premiumTracker,
                feedback,
                localStorage,
                offerProvider,
                premiumPolicy,
                notificationFactory);
    }

    /**
     * Takes the flag as a primitive boolean, so unboxing happens in get() before this method runs.
     * Throws NullPointerException with the message below if BillingModule.Factory returns null.
     */
    public static org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
    providePremiumController(
            org.fenrevio.common.components.appinfo.AppInfo store,
            org.fenrevio.shrutibox.premium.PremiumProductConfig premiumManager,
            org.solovyev.android.checkout.Billing checkout,
            org.fenrevio.common.components.billing.InappProductInventory billing,
            org.fenrevio.common.components.billing.SubscriptionInventory subscriptionState,
            boolean freeFlag,
            org.fenrevio.common.components.ragasiyam.User trialState,
            org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase premiumConfig,
            org.fenrevio.shrutibox.promo.MainPresenter premiumTracker,
            PremiumFeedback feedback,
            org.fenrevio.common.components.localstorage.AppInstanceJournal localStorage,
            org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
                    offerProvider,
            org.fenrevio.common.components.ragasiyam.PremiumAnalytics premiumPolicy,
            org.fenrevio.common.components.notification.TopicsSubscriber notificationFactory) {
        // Returns whatever createBillingViewModel gives back, unchanged when it is non-null; the
        // boolean and the other thirteen arguments go on in the order they arrive.
        return Preconditions.checkNotNull(
                BillingModule.Factory.createBillingViewModel(
                        store,
                        premiumManager,
                        checkout,
                        billing,
                        subscriptionState,
                        freeFlag,
                        trialState,
                        premiumConfig,
                        premiumTracker,
                        feedback,
                        localStorage,
                        offerProvider,
                        premiumPolicy,
                        notificationFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig> get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order;
        // if one throws, the later ones are never called and no view model is built. If freeFlag
        // yields null, booleanValue() throws NullPointerException here, before
        // providePremiumController runs.
        return providePremiumController(
                store.get(),
                premiumManager.get(),
                checkout.get(),
                billing.get(),
                subscriptionState.get(),
                freeFlag.get().booleanValue(),
                trialState.get(),
                premiumConfig.get(),
                premiumTracker.get(),
                feedback.get(),
                localStorage.get(),
                offerProvider.get(),
                premiumPolicy.get(),
                notificationFactory.get());
    }
}
