/*
 * Wraps a broadcast receiver for the audio-becoming-noisy intent and passes each such broadcast to
 * a NoisyListener. register and unregister are paired through the registered flag, so repeated
 * calls do nothing, and both use the context given at construction.
 */
package org.fenrevio.common.audio.focus

import timber.log.Timber

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/** Notifies the listener when audio output is becoming noisy, e.g. headphones unplugged */
class BecomingNoisyReceiver(private val context: Context, private val listener: NoisyListener) {

    interface NoisyListener {
        fun onNoisy()
    }

    private var registered = false

    private val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is checked again, so any other intent that reaches this receiver is
            // ignored.
            when (intent?.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    Timber.d("headphones unplugged")
                    listener.onNoisy()
                }
            }
        }
    }

    /** registers the receiver unless it is already registered */
    fun register() {
        if (!registered) {
            context.registerReceiver(receiver, filter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // receiver was not registered
            }
            // Cleared even when unregistering threw, so a later register call registers again.
            registered = false
        }
    }
}
