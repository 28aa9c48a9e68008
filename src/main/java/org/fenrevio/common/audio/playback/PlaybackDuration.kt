package org.fenrevio.common.audio.playback

/** Playback duration settings */
enum class PlaybackDuration {
    /**
     * NONSTOP never counts as finished in PlaybackTimer and has no remaining time text.
     */
    SHORTER, SHORT, MEDIUM, LONG, NONSTOP
}
