package org.fenrevio.common.components

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Smallest version (client helper) of the foundation's AnalyticsTracker: logs events to Firebase. */
open class AnalyticsTracker(protected val firebaseAnalytics: FirebaseAnalytics) {
    fun logEvent(name: String, params: Bundle) = firebaseAnalytics.logEvent(name, params)
}
