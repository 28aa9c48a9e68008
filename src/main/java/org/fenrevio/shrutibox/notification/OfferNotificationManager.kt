/*
 * Adapts OfferNotificationBase to this app's Feature and PromoRemoteConfig types by supplying its
 * two factory methods. All five constructor arguments go straight to the base class, which
 * receives the ActivityRouter as its activity class provider. The helper and notifications built
 * here get no offer manager and no remote config, unlike the ones FCMService creates.
 */
package org.fenrevio.shrutibox.notification

import android.content.Context
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.notification.NotificationHelper
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.common.components.notification.PromoNotification
import org.fenrevio.common.components.offer.OfferNotificationBase
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

class OfferNotificationManager(context: Context, activityClassProvider: ActivityRouter,
                               systemTime: TimeSource, appInstanceJournal: AppInstanceJournal,
                               notificationAnalytics: NotificationAnalytics
) : OfferNotificationBase<Feature, PromoRemoteConfig,
        PromoNotification<Feature, PromoRemoteConfig>>(context, activityClassProvider, systemTime,
        appInstanceJournal, notificationAnalytics) {
    /**
     * Returns a fresh helper on each call, built only from the context and analytics passed in.
     */
    override fun createHelper(context: Context, analytics: NotificationAnalytics
    ): NotificationHelper<Feature, PromoRemoteConfig, PromoNotification<Feature, PromoRemoteConfig>>
    {
        return NotificationHelper(context, analytics)
    }

    /**
     * The router parameter is typed as the general NotificationRouter, so this method does not
     * depend on ActivityRouter's own mappings; no config is passed, unlike the notification
     * FCMService builds.
     */
    override fun createNotification(context: Context, dataMap: Map<String, String>,
                                    activityClassProvider: NotificationRouter,
                                    systemTime: TimeSource
    ): PromoNotification<Feature, PromoRemoteConfig>
    {
        return PromoNotification(context, dataMap, activityClassProvider, systemTime)
    }
}
