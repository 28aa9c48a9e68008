/*
 * Drives the Pd tambura patch through PdAudioControl: it sends the first swaram and tempo, opens
 * the patch, tunes it, and turns the patch's bangs into typed events on the audio bus. Later
 * changes to those two inputs are re-sent as they happen. create returns an already initialized
 * player, building a PdCommandSender over the media controller.
 */
package org.fenrevio.common.audio.tambura

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import androidx.databinding.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.fenrevio.common.audio.BR
import org.fenrevio.common.audio.PdPlayer
import org.fenrevio.common.audio.R
import org.fenrevio.common.audio.pd.PdAudioControl
import org.fenrevio.common.audio.pd.PdBangReceived
import org.fenrevio.common.audio.pd.PdCommandSender

class TamburaPlaybackController(
    context: Context,
    private val tamburaInputs: TamburaInputs,
    pdAudioManager: PdAudioControl,
    audioEventBus: EventBus,
    pdSymbolEventBus: EventBus
) : PdPlayer(context, tamburaInputs, pdAudioManager, audioEventBus, pdSymbolEventBus) {

    private fun sendFirstSwaram() {
        pdAudioManager.sendSymbol("tambura_first_swaram", tamburaInputs.firstSwaram.id)
    }

    private fun sendTempo() {
        // Tempo arrives already clamped to 60..140 by TamburaInputs.
        pdAudioManager.sendFloat("tambura_tempo", tamburaInputs.tempo.toFloat())
    }

    /**
     * Stops playback and posts TamburaBeingTuned so listeners clear playing state, then sends the
     * tune bang with output muted around it.
     */
    private fun tune() {
        stopPlayback()
        audioEventBus.post(TamburaBeingTuned)
        muteOutput()
        pdAudioManager.sendBang("tambura_tune")
        unmuteOutput()
    }

    /**
     * Only firstSwaram and tempo changes from TamburaInputs are forwarded here; everything else is
     * left to PdPlayer.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        super.onPropertyChanged(sender, propertyId)
        if (sender is TamburaInputs) {
            if (propertyId == BR.firstSwaram) {
                sendFirstSwaram()
            } else if (propertyId == BR.tempo) {
                sendTempo()
            }
        }
    }

    /**
     * Each name has a branch in onEvent; a symbol added here without one is received but produces
     * no tambura event.
     */
    override fun receiverSymbols(): ArrayList<String> = arrayListOf(
        "tambura_ready", "tambura_playing_kambi_1", "tambura_playing_kambi_2",
        "tambura_playing_kambi_3", "tambura_playing_kambi_4", "tambura_playback_started",
        "tambura_playback_stopped"
    )

    /**
     * Sends the current values first and tunes last, after the patch is opened, so tuning runs on
     * the loaded patch.
     */
    override fun initialize() {
        sendFirstSwaram()
        sendTempo()
        super.initialize()
        openPatch(R.raw.tambura)
        tune()
    }

    @Subscribe
    override fun onEvent(event: PdBangReceived) {
        super.onEvent(event)
        // Bangs from other sources are ignored here.
        when (event.source) {
            "tambura_ready" -> audioEventBus.post(TamburaReady)
            "tambura_playing_kambi_1" -> audioEventBus.post(TamburaPlayingKambi1)
            "tambura_playing_kambi_2" -> audioEventBus.post(TamburaPlayingKambi2)
            "tambura_playing_kambi_3" -> audioEventBus.post(TamburaPlayingKambi3)
            "tambura_playing_kambi_4" -> audioEventBus.post(TamburaPlayingKambi4)
            "tambura_playback_started" -> audioEventBus.post(TamburaPlaybackStarted)
            "tambura_playback_stopped" -> audioEventBus.post(TamburaPlaybackStopped)
        }
    }

    fun retune() {
        tune()
    }

    companion object {
        fun create(
            context: Context,
            tamburaInputs: TamburaInputs,
            audioEventBus: EventBus,
            pdSymbolEventBus: EventBus,
            mediaController: MediaControllerCompat
        ): TamburaPlaybackController {
            val pdAudioManager = PdCommandSender(mediaController)
            val player = TamburaPlaybackController(context, tamburaInputs, pdAudioManager, audioEventBus, pdSymbolEventBus)
            player.initialize()
            return player
        }
    }
}
