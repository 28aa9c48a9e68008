package org.fenrevio.common.audio.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.ActionSource

/**
 * The app's analytics: what the user does from the menus and the about screen.
 */
open class Analytics(firebaseAnalytics: FirebaseAnalytics) : ActionSource(firebaseAnalytics)
