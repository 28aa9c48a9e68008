/*
 * Builds promo notifications from message data maps and supplies a NotificationHelper through
 * getPromoStore, both typed to this app's Feature and PromoRemoteConfig. The four lateinit
 * properties feed these builders: the router, time source and config go into each notification,
 * and the offer manager goes into the helper.
 */
package org.fenrevio.shrutibox.notification

import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.common.components.notification.NotificationHelper
import org.fenrevio.common.components.notification.PromoMessagingService
import org.fenrevio.common.components.notification.PromoNotification
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

class FCMService : PromoMessagingService<Feature, PromoRemoteConfig,
        PromoNotification<Feature, PromoRemoteConfig>, NotificationHelper<Feature,
        PromoRemoteConfig, PromoNotification<Feature, PromoRemoteConfig>>>() {
    /**
     * All four are lateinit and assigned nowhere in this class, so they must be set before
     * buildPromo or getPromoStore runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var systemTime: TimeSource
    lateinit var config: PromoRemoteConfig
    lateinit var activityClassProvider: ActivityRouter
    lateinit var offerManager: OfferManager<Feature, PromoRemoteConfig>

    /**
     * Passes the service itself as the context and creates a new notification for every data map.
     */
    override fun buildPromo(dataMap: Map<String, String>): PromoNotification<Feature, PromoRemoteConfig> {
        return PromoNotification(this, dataMap, activityClassProvider, systemTime, config)
    }

    override fun getPromoStore()
            : NotificationHelper<Feature, PromoRemoteConfig, PromoNotification<Feature, PromoRemoteConfig>>
    {
        // Builds a new helper on each call from the service, the analytics value it inherits and
        // the offer manager.
        return NotificationHelper(this, analytics, offerManager)
    }
}
