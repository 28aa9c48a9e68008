package org.fenrevio.common.audio.playback

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

/**
 * Logs playback start and stop with the chosen duration (and, on stop, the seconds played).
 * Subclasses add their own parameters to the bundle before it is logged.
 */
open class PlaybackAnalytics(firebaseAnalytics: FirebaseAnalytics, private val playbackTimer: PlaybackTimer) :
    AnalyticsTracker(firebaseAnalytics) {

    open fun logPlaybackStarted(bundle: Bundle = Bundle()) {
        bundle.putString(Param.Duration.name, playbackTimer.duration.name)
        logEvent(Event.PlaybackStarted.name, bundle)
    }

    open fun logPlaybackStopped(bundle: Bundle = Bundle()) {
        bundle.putString(Param.Duration.name, playbackTimer.duration.name)
        bundle.putLong(Param.ElapsedSeconds.name, playbackTimer.elapsedSeconds)
        logEvent(Event.PlaybackStopped.name, bundle)
    }

    private enum class Param { Duration, ElapsedSeconds }
    private enum class Event { PlaybackStarted, PlaybackStopped }
}
