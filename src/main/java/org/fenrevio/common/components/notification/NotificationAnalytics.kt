/*
 * Logs two events through AnalyticsTracker.logEvent, each with a single type parameter:
 * notification_received from a PromoMessage, and notification_opened from a plain string.
 */
package org.fenrevio.common.components.notification

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

/**
 * Tracks promo notifications: received (posted) and opened.
 */
open class NotificationAnalytics(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker(firebaseAnalytics) {

    fun track(promo: PromoMessage<*, *>) {
        logEvent("notification_received", Bundle().apply { putString("type", promo.type) })
    }

    fun trackOpened(type: String?) {
        // A null type is stored as a null string in the bundle.
        logEvent("notification_opened", Bundle().apply { putString("type", type) })
    }
}
