package org.fenrevio.common.audio

/** What a playback screen offers to start its audio. */
interface PlaybackControls {
    fun play()
}
