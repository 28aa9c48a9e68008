/*
 * Sends each Event as an analytics event named after the enum constant, with an empty parameter
 * Bundle.
 */
package org.fenrevio.common.components.ragasiyam

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

/**
 * Logs the premium menu and purchase events.
 */
class PremiumAnalytics(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker(firebaseAnalytics) {

    enum class Event {
        PremiumMenuItemClicked,
        PurchaseFlowLaunched,
        PurchaseCompleted,
        PurchaseFailed
    }

    /**
     * Renaming a constant changes the logged event name.
     */
    fun logEvent(event: Event) = logEvent(event.name, Bundle())
}
