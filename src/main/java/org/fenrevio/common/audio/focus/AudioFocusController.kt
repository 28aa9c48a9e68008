/*
 * Tracks Android audio focus for one player and turns focus changes and headphone unplug events
 * into pause, duck, resume and stop calls on it. requestFocus hands the request to a requester
 * picked once by API level (AudioFocusRequest from API 26, the stream-based call before). It then
 * registers the becoming-noisy receiver and, if pausable, pauses or resumes the player from the
 * result. abandonFocus releases focus through the same requester and unregisters the receiver. The
 * pausedByFocusLoss flag carries a transient pause across listener calls so that a later gain can
 * resume playback.
 */
package org.fenrevio.common.audio.focus

import timber.log.Timber

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_MUSIC
import android.media.AudioAttributes.USAGE_MEDIA
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.AudioManager.STREAM_MUSIC
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import org.fenrevio.common.components.util.DeviceInfo

/** NOTE: only one FocusPlayer per controller */
class AudioFocusController(
        context: Context,
        private val player: FocusPlayer
) : FocusRequester {

    /**
     * Calls the controller makes on the player: pause(true) for a permanent focus loss, a denied
     * request or noisy output, and pause(false) for a transient loss.
     */
    interface FocusPlayer {
        fun pause(permanently: Boolean)
        fun duck()
        fun resume()
        fun isPlaying(): Boolean
        fun stop()
    }

    private val audioManager: AudioManager = DeviceInfo(context).audioManager
    /**
     * Set only when a transient loss paused a playing player; gain and permanent loss both clear
     * it.
     */
    private var pausedByFocusLoss = false
    private lateinit var focusListener: OnAudioFocusChangeListener

    private class OreoFocusRequester(
            private val manager: AudioManager, private val listener: OnAudioFocusChangeListener)
        : FocusRequester {

        /**
         * Kept so that abandonFocus passes the same request object that was sent; each
         * requestFocus replaces it, and null means there is nothing to abandon.
         */
        private var request: AudioFocusRequest? = null

        @RequiresApi(VERSION_CODES.O)
        override fun requestFocus(pausable: Boolean, focusGain: Int): Int {
            request = AudioFocusRequest.Builder(focusGain)
                    .setAudioAttributes(AudioAttributes.Builder()
                            .setUsage(USAGE_MEDIA)
                            .setContentType(CONTENT_TYPE_MUSIC)
                            .build())
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(listener)
                    .build()
            // The !! cannot throw here, because request was assigned just above.
            return manager.requestAudioFocus(request!!)
        }

        override fun abandonFocus() {
            request?.let { manager.abandonAudioFocusRequest(it) }
            request = null
        }
    }

    private class LegacyFocusRequester(
            private val manager: AudioManager, private val listener: OnAudioFocusChangeListener)
        : FocusRequester {

        override fun requestFocus(pausable: Boolean, focusGain: Int): Int {
            // Focus is tied to the music stream and to the listener object, which
            // abandonAudioFocus later uses to identify the request.
            return manager.requestAudioFocus(listener, STREAM_MUSIC, focusGain)
        }

        override fun abandonFocus() {
            manager.abandonAudioFocus(listener)
        }
    }

    private val requester: FocusRequester by lazy {
        when {
            // lazy so that focusListener is set before the requester is created
            VERSION.SDK_INT >= VERSION_CODES.O -> {
                @Suppress("NewApi")
                OreoFocusRequester(audioManager, focusListener)
            }
            else -> LegacyFocusRequester(audioManager, focusListener)
        }
    }

    /**
     * Forwards headphone unplug events to the player through PlayerNoisyAdapter; registered on
     * each request and unregistered on abandon.
     */
    private val noisyReceiver = BecomingNoisyReceiver(context, PlayerNoisyAdapter(player))

    init {
        focusListener = OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AUDIOFOCUS_GAIN -> {
                    Timber.d("audio focus GAIN")
                    when {
                        // After a transient loss paused the player, the flag is true and isPlaying
                        // is false, so this branch resumes it.
                        pausedByFocusLoss && !player.isPlaying() -> player.resume()
                        player.isPlaying() -> player.stop()
                    }
                    pausedByFocusLoss = false
                }
                AUDIOFOCUS_LOSS -> {
                    Timber.d("audio focus LOSS")
                    // Cleared so that a later gain does not resume after a permanent loss.
                    pausedByFocusLoss = false
                    player.pause(true)
                }
                AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Timber.d("audio focus LOSS TRANSIENT")
                    // Only a playing player is paused and flagged, so a player that was already
                    // paused stays paused when focus returns.
                    if (player.isPlaying()) {
                        pausedByFocusLoss = true
                        player.pause(false)
                    }
                }
                AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Timber.d("audio focus LOSS TRANSIENT CAN DUCK")
                    // From API 26 this branch does nothing to the player.
                    if (VERSION.SDK_INT < VERSION_CODES.O) player.duck()
                }
            }
        }
    }

    override fun abandonFocus() {
        requester.abandonFocus()
        Timber.d("audio focus abandoned")
        // Called whether or not a request was made; the receiver's registered flag skips the
        // unregister call when it is not registered.
        noisyReceiver.unregister()
    }

    /**
     * Requests audio focus as the media player and returns the request result.
     * Also registers the becoming-noisy receiver.
     */
    override fun requestFocus(pausable: Boolean, focusGain: Int): Int {
        Timber.d("audio focus requested: ${describeFocusChange(focusGain)}")
        val result = requester.requestFocus(pausable, focusGain)
        // Any result other than AUDIOFOCUS_REQUEST_GRANTED is logged as DENIED and is handled as a
        // denial below.
        Timber.d("audio focus request %s",
                if (result == AUDIOFOCUS_REQUEST_GRANTED) "GRANTED" else "DENIED")

        // Registered whatever the result, so unplugging headphones can pause the player even when
        // focus was denied.
        noisyReceiver.register()

        // if pausable, resume / pause accordingly
        player.takeIf {pausable}?.apply {
            // When pausable is false, takeIf yields null and the player is left as it is.
            if (result != AUDIOFOCUS_REQUEST_GRANTED) pause(true) else resume()
        }

        return result
    }

    /** convert audioFocus change (an int) field to string for diagnostic debug purpose */
    fun describeFocusChange(focusChange: Int): String = when (focusChange) {
        AUDIOFOCUS_GAIN -> "AUDIOFOCUS_GAIN"
        AUDIOFOCUS_GAIN_TRANSIENT -> "AUDIOFOCUS_GAIN_TRANSIENT"
        AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK"
        AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE"
        AUDIOFOCUS_LOSS -> "AUDIOFOCUS_LOSS"
        AUDIOFOCUS_LOSS_TRANSIENT -> "AUDIOFOCUS_LOSS_TRANSIENT"
        AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK "
        else -> "code: $focusChange"
    }

    class PlayerNoisyAdapter(
            private val player: FocusPlayer
    ) : BecomingNoisyReceiver.NoisyListener {
        /**
         * Pauses only a playing player, and as a permanent pause, so pausedByFocusLoss is not set
         * by unplugging.
         */
        override fun onNoisy() {
            if (player.isPlaying()) {
                player.pause(true)
            }
        }
    }
}
