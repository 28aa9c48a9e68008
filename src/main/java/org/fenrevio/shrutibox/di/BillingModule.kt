/*
 * Builds the billing objects through factory functions on a companion object: a SKU-type resolver,
 * the billing view model and the premium menu icon updater. The resolver sorts product IDs using
 * the lists in PremiumProductConfig. The view model takes a resolver as its payloader argument,
 * along with the inventories, user, offer manager and analytics. The menu icon updater wraps a
 * view model that already exists.
 */
package org.fenrevio.shrutibox.di

import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.ragasiyam.PremiumFeedback
import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater
import org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.premium.PremiumProductConfig
import org.fenrevio.shrutibox.promo.MainPresenter
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.fenrevio.common.components.notification.TopicsSubscriber
import org.fenrevio.common.components.ragasiyam.PremiumAnalytics
import org.solovyev.android.checkout.Billing

/**
 * Abstract and without members of its own, so callers reach the factories through the companion,
 * as BillingModule.createX, without an instance.
 */
abstract class BillingModule {
    companion object Factory {
        // Maps a SKU to the product type code used by the billing layer
        private class SkuTypeResolver(private val skuManager: PremiumProductConfig,
                                      skuInfo: DeviceInfo, systemService: DeviceInfo
        ) : SkuTypeResolverBase(systemService) {
            /**
             * Checks the lists in a fixed order, and the first match wins: a SKU in both
             * subscriptionSkus and premiumSkus gives 1, and a SKU containing "onetime" that is
             * also in premiumSkus gives 3, not 4. Each !! throws NullPointerException as soon as a
             * null list is reached, even if a later check would have matched. An unlisted SKU
             * without "onetime" throws IllegalStateException.
             */
            override fun resolveSkuType(sku: String): Int {
                return when {
                    skuManager.subscriptionSkus!!.contains(sku) -> PRODUCT_TYPE_SUBSCRIPTION
                    skuManager.inAppSkus!!.contains(sku) -> PRODUCT_TYPE_IN_APP
                    skuManager.premiumSkus!!.contains(sku) -> PRODUCT_TYPE_PREMIUM
                    // The substring test is case-sensitive, so a SKU containing only "ONETIME"
                    // does not match here.
                    sku.contains("onetime") -> PRODUCT_TYPE_PREMIUM_ONETIME
                    else -> throw IllegalStateException()
                }
            }
        }

        /**
         * Codes returned by resolveSkuType; they are private to the companion, so callers only
         * ever see the plain Int.
         */
        private const val PRODUCT_TYPE_SUBSCRIPTION = 1
        private const val PRODUCT_TYPE_IN_APP = 2
        private const val PRODUCT_TYPE_PREMIUM = 3
        private const val PRODUCT_TYPE_PREMIUM_ONETIME = 4

        /**
         * Forwards every argument unchanged and in declaration order to the BillingViewModel
         * constructor; payloader accepts any SkuTypeResolverBase, such as the one
         * createSkuTypeResolver returns.
         */
        fun createBillingViewModel(appInfo: AppInfo, skuManager: PremiumProductConfig,
                                   billing: Billing,
                                   inappProductInventory: InappProductInventory,
                                   subscriptionInventory: SubscriptionInventory,
                                   enabled: Boolean, user: User,
                                   payloader: SkuTypeResolverBase,
                                   uiLauncher: MainPresenter,
                                   premiumFeedback: PremiumFeedback,
                                   appInstanceJournal: AppInstanceJournal,
                                   offerManager: OfferManager<Feature, PromoRemoteConfig>,
                                   analytics: PremiumAnalytics,
                                   topicsSubscriber: TopicsSubscriber
        ): BillingViewModel<Feature, PromoRemoteConfig> {
            return BillingViewModel(appInfo, skuManager, billing, inappProductInventory,
                    subscriptionInventory, enabled, user, payloader, uiLauncher, premiumFeedback,
                    appInstanceJournal, offerManager, analytics, topicsSubscriber)
        }

        /**
         * The same DeviceInfo is passed for both the skuInfo and systemService constructor
         * parameters, and only systemService reaches the SkuTypeResolverBase constructor.
         */
        fun createSkuTypeResolver(systemService: DeviceInfo, skuManager: PremiumProductConfig
        ): SkuTypeResolverBase = SkuTypeResolver(skuManager, systemService, systemService)

        /**
         * Each call makes a new updater around whatever view model is passed, so several updaters
         * may share one view model.
         */
        fun createMenuIconUpdater(
                billingVM: BillingViewModel<Feature, PromoRemoteConfig>
        ) = PremiumMenuIconUpdater(billingVM)
    }
}
