/*
 * Wraps one Checkout session for an activity. initialize creates and starts it, and refresh and
 * launchPurchaseFlow both return at once while it is null, so they need initialize first. refresh
 * loads the inventory; onInventoryLoaded then updates both inventories, sets or clears the
 * journal's premium flag, and publishes an offer presenter. A purchase flow reports back only
 * through the handleActivityResult forwarding and purchaseListener. Both paths end in
 * recordPurchase, which shares purchaseDetails and the journal flag with the rest of the class.
 */
package org.fenrevio.common.components.ragasiyam

import android.app.Activity
import android.content.Intent
import androidx.databinding.BaseObservable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.billing.InappOffer
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.billing.ProductConfig
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.notification.TopicsSubscriber
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.offer.OfferPresenter
import org.fenrevio.common.components.purchase.DeadlineHolder
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener
import timber.log.Timber

/**
 * In-app billing through Checkout for one activity: loads the products and purchases, runs the
 * purchase flow, and presents the current offer.
 *
 * Only a purchase that Checkout verified and the store holds marks the journal premium-purchased.
 */
class BillingViewModel<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    appInfo: AppInfo,
    private val productConfig: ProductConfig,
    private val billing: Billing,
    private val inappProductInventory: InappProductInventory,
    private val subscriptionInventory: SubscriptionInventory,
    private val enabled: Boolean,
    private val user: User,
    private val skuTypeResolver: SkuTypeResolverBase,
    private val uiLauncher: AbstractAboutPresenter,
    premiumFeedback: PremiumFeedback,
    private val appInstanceJournal: AppInstanceJournal,
    private val offerManager: OfferManager<PromoType, C>,
    private val analytics: PremiumAnalytics,
    private val topicsSubscriber: TopicsSubscriber
) : BaseObservable() {

    /**
     * Set between [initialize] (with billing enabled) and [release].
     */
    private var checkout: ActivityCheckout? = null

    /**
     * A BehaviorSubject replays its last presenter to each new subscriber, so a screen that
     * subscribes after the load still gets the current offer; it emits nothing until a load
     * selects one.
     */
    private val offerPresenters = BehaviorSubject.create<OfferPresenter>()

    /**
     * Null until recordPurchase runs; a later load that finds no purchase leaves it as it was.
     */
    private var purchaseDetails: DeadlineHolder? = null

    private val purchaseListener = object : RequestListener<Purchase> {
        // Checkout calls this only for a purchase its verifier accepted.
        override fun onSuccess(purchase: Purchase) {
            analytics.logEvent(PremiumAnalytics.Event.PurchaseCompleted)
            recordPurchase(purchase)
            uiLauncher.showThanksToast()
        }

        // A failed purchase is only logged and counted; the journal and purchaseDetails keep their
        // values.
        override fun onError(response: Int, e: Exception) {
            Timber.w(e, "purchase failed: %d", response)
            analytics.logEvent(PremiumAnalytics.Event.PurchaseFailed)
        }
    }

    fun initialize(activity: Activity, billingEnabled: Boolean) {
        // Either flag being false leaves checkout null, which turns refresh, launchPurchaseFlow
        // and handleActivityResult into no-ops.
        if (!enabled || !billingEnabled) {
            return
        }
        checkout = Checkout.forActivity(activity, billing).apply { start() }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The store's purchase result reaches purchaseListener only through this call; before
        // initialize or after release it is dropped.
        checkout?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loads the products and purchases again, then the offer.
     */
    fun refresh() {
        val checkout = checkout ?: return
        // Premium SKUs are requested as in-app products together with inAppSkus. For example,
        // inAppSkus [a] and premiumSkus [p] give one in-app request for [a, p].
        val request = Inventory.Request.create()
            .loadAllPurchases()
            .loadSkus(ProductTypes.IN_APP, productConfig.inAppSkus + productConfig.premiumSkus)
            .loadSkus(ProductTypes.SUBSCRIPTION, productConfig.subscriptionSkus)
        checkout.loadInventory(request) { products -> onInventoryLoaded(products) }
    }

    fun release() {
        // Stopping comes before clearing, so later calls find no session and return.
        checkout?.stop()
        checkout = null
    }

    /**
     * Starts the store's purchase flow for the first premium product. Its result arrives through
     * [handleActivityResult].
     */
    fun launchPurchaseFlow() {
        val checkout = checkout ?: return
        // With no premium SKU configured, nothing starts and no analytics event is logged.
        val sku = productConfig.premiumSkus.firstOrNull() ?: return
        // A premium SKU that is also listed in subscriptionSkus is bought as a subscription. For
        // example, premiumSkus [p] with subscriptionSkus [p] gives SUBSCRIPTION.
        val productType = if (productConfig.subscriptionSkus.contains(sku)) ProductTypes.SUBSCRIPTION else ProductTypes.IN_APP
        // Logged before the flow starts, so it counts launches that later fail.
        analytics.logEvent(PremiumAnalytics.Event.PurchaseFlowLaunched)
        checkout.startPurchaseFlow(productType, sku, skuTypeResolver.payload(sku), purchaseListener)
    }

    /**
     * Emits a presenter for each offer selected after the products are loaded.
     */
    fun getOfferPresenterStream(): Observable<OfferPresenter> = offerPresenters

    fun getPurchaseDetails(): DeadlineHolder? = purchaseDetails

    fun isPremium(): Boolean = user.isPremium

    private fun onInventoryLoaded(products: Inventory.Products) {
        // Both inventories take the new products before either is asked for a purchase below.
        inappProductInventory.update(products)
        subscriptionInventory.update(products)
        // Only a store that answered can tell that nothing is purchased.
        if (inappProductInventory.isSupported()) {
            // An in-app premium purchase comes first; the subscription inventory is asked only
            // when there is none.
            val purchase = inappProductInventory.getPremiumPurchase() ?: subscriptionInventory.getActivePurchase()
            if (purchase != null) {
                recordPurchase(purchase)
            } else {
                // Clears only the journal flag; purchaseDetails and the topic subscriptions stay
                // as they were.
                appInstanceJournal.setPremiumPurchased(false)
            }
        }
        // When no offer is selected, nothing is emitted and currentOffer keeps its earlier value.
        offerManager.selectOffer()?.let { offer ->
            val presenter = OfferPresenter(productConfig).apply { setOffer(offer) }
            // The inventory's offer takes the presenter's title only while the presenter is
            // displayed; otherwise it is set to null.
            inappProductInventory.currentOffer = if (presenter.isDisplayed()) InappOffer(presenter.getTitle().toString()) else null
            offerPresenters.onNext(presenter)
        }
    }

    private fun recordPurchase(purchase: Purchase) {
        // Every call replaces the details and notifies the bindings, even when a reload finds the
        // same purchase.
        purchaseDetails = DeadlineHolder(purchase)
        notifyPropertyChanged(BR.purchaseDetails)
        // Topics are subscribed only when the flag turns from false to true, so repeated loads of
        // a known purchase don't subscribe again.
        if (!appInstanceJournal.isPremiumPurchased()) {
            appInstanceJournal.setPremiumPurchased(true)
            topicsSubscriber.subscribeToTopics(true)
        }
    }
}
