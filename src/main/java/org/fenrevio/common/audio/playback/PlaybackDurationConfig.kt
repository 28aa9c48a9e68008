package org.fenrevio.common.audio.playback

/** Supplies the default duration and the minutes of each duration */
interface PlaybackDurationConfig {
    fun getDuration(): PlaybackDuration
    /**
     * PlaybackTimer also calls this for NONSTOP, so implementations must return a value for it.
     */
    fun minutesFor(duration: PlaybackDuration): Long
}
