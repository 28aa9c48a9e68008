/*
 * Analytics tracker that listens both to the audio engine's start-up and to app volume changes,
 * and logs each callback as one event. The four engine callbacks share one parameter bundle built
 * by buildParams, so their events differ only in name. Volume changes log a bundle holding only
 * the new volume. Event and parameter names are the enum constant names.
 */
package org.fenrevio.common.audio.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.audio.pd.PdAudioListener
import org.fenrevio.common.audio.volume.VolumeManager
import org.fenrevio.common.components.AnalyticsTracker

/**
 * Logs how the audio engine opened (first try or retry, with the sample rate and channel counts
 * it got) and the app volume changes.
 */
@Suppress("UNUSED_PARAMETER")
class AudioManager(context: Context, firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsTracker(firebaseAnalytics), PdAudioListener, VolumeManager.VolumeListener {

    /**
     * Builds a fresh bundle per call; for example, 48000, 1 and 2 log SampleRate=48000,
     * InputChannels=1 and OutputChannels=2.
     */
    private fun buildParams(samplerate: Int, inputChannels: Int, outputChannels: Int) = Bundle().apply {
        putInt(Param.SampleRate.name, samplerate)
        putInt(Param.InputChannels.name, inputChannels)
        putInt(Param.OutputChannels.name, outputChannels)
    }

    override fun onInitSuccess(samplerate: Int, inputChannels: Int, outputChannels: Int) =
        logEvent(Event.AudioInitSuccess.name, buildParams(samplerate, inputChannels, outputChannels))

    override fun onInitFailure(samplerate: Int, inputChannels: Int, outputChannels: Int) =
        logEvent(Event.AudioInitFailure.name, buildParams(samplerate, inputChannels, outputChannels))

    override fun onRetrySuccess(samplerate: Int, inputChannels: Int, outputChannels: Int) =
        logEvent(Event.AudioRetrySuccess.name, buildParams(samplerate, inputChannels, outputChannels))

    override fun onRetryFailure(samplerate: Int, inputChannels: Int, outputChannels: Int) =
        logEvent(Event.AudioRetryFailure.name, buildParams(samplerate, inputChannels, outputChannels))

    /**
     * Logged on every callback, with no filtering of repeated values.
     */
    override fun onVolumeChanged(volume: Int) =
        logEvent(Event.VolumeChanged.name, Bundle().apply { putInt(Param.Volume.name, volume) })

    private enum class Param { SampleRate, InputChannels, OutputChannels, Volume }
    private enum class Event { AudioInitSuccess, AudioInitFailure, AudioRetrySuccess, AudioRetryFailure, VolumeChanged }
}
