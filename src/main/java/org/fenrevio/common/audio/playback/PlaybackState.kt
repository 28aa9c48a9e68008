package org.fenrevio.common.audio.playback

import timber.log.Timber

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import org.fenrevio.common.audio.AppIds
import org.fenrevio.common.audio.AppStrings
import org.fenrevio.common.audio.AudioEvents

/** State of audio playback, bindable.
 * e.g. Idle (stopped) -> Processing -> Playing
 */
class PlaybackState : BaseObservable() {
    /** The state, so that we can show the appropriate button drawable */
    @DrawableRes
    var state: Int = AppIds.playback_ready
        /**
         * Notifies only on a real change, so calling play() twice in a row fires a single event.
         */
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(AudioEvents.state)
            }
        }

    /** The label, so that we can show a suitable user prompt */
    @StringRes
    var label: Int = AppStrings.playback_label_idle
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(AudioEvents.label)
            }
        }

    /**
     * State and label change together; stop() and markReady() share the idle label and differ only
     * in state.
     */
    fun play() {
        Timber.d("playing")
        state = AppIds.playback_playing
        label = AppStrings.playback_label_playing
    }

    fun stop() {
        Timber.d("playback stopped")
        state = AppIds.playback_stopped
        label = AppStrings.playback_label_idle
    }

    /**
     * Returns to the initial state and label that a new PlaybackState starts with.
     */
    fun markReady() {
        Timber.d("ready to play")
        state = AppIds.playback_ready
        label = AppStrings.playback_label_idle
    }

    fun process() {
        Timber.d("processing")
        state = AppIds.playback_processing
        label = AppStrings.playback_label_processing
    }
}
