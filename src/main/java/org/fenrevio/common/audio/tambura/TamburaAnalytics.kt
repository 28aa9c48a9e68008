/*
 * Adds the tambura's current settings to the bundle of playback start and stop analytics events
 * before PlaybackAnalytics logs it. The settings are read from TamburaInputs at each call, so each
 * event shows the values in effect at that moment.
 */
package org.fenrevio.common.audio.tambura

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.audio.playback.PlaybackAnalytics
import org.fenrevio.common.audio.playback.PlaybackTimer

class TamburaAnalytics(
    firebaseAnalytics: FirebaseAnalytics,
    playbackTimeVM: PlaybackTimer,
    private val tamburaInputs: TamburaInputs
) : PlaybackAnalytics(firebaseAnalytics, playbackTimeVM) {

    /**
     * Keys are the Param names; kattai and first swaram go in as enum names, fine tune and tempo
     * as ints.
     */
    private fun putTamburaParams(bundle: Bundle) {
        bundle.putString(Param.Kattai.name, tamburaInputs.kattai.name)
        bundle.putInt(Param.Finetune.name, tamburaInputs.fineTune)
        bundle.putString(Param.FirstSwaram.name, tamburaInputs.firstSwaram.name)
        bundle.putInt(Param.Tempo.name, tamburaInputs.tempo)
    }

    override fun logPlaybackStarted(bundle: Bundle) {
        putTamburaParams(bundle)
        super.logPlaybackStarted(bundle)
    }

    override fun logPlaybackStopped(bundle: Bundle) {
        putTamburaParams(bundle)
        super.logPlaybackStopped(bundle)
    }

    private enum class Param {
        Kattai,
        Finetune,
        FirstSwaram,
        Tempo
    }
}
