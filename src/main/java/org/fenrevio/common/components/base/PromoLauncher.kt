package org.fenrevio.common.components.base

import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

/**
 * The promo activities' launcher analytics.
 */
open class PromoLauncher(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker(firebaseAnalytics)
