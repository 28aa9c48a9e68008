/*
 * Logs one analytics event, KattaiSelectionLaunched, with a Source parameter set to
 * KattaiSelection. The enum entry names are used as the event, key and value strings, so renaming
 * an entry changes what is logged.
 */
package org.fenrevio.common.audio.kattai

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

class KattaiAnalytics(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker(firebaseAnalytics) {

    private fun buildParams() = Bundle().apply {
        putString(AnalyticsParam.Source.name, AnalyticsValue.KattaiSelection.name)
    }

    fun logKattaiSelection() = logEvent(AnalyticsEvent.KattaiSelectionLaunched.name, buildParams())

    @Suppress("EnumEntryName") private enum class AnalyticsParam { Source }
    @Suppress("EnumEntryName") private enum class AnalyticsValue { KattaiSelection }
    @Suppress("EnumEntryName") private enum class AnalyticsEvent { KattaiSelectionLaunched }
}
