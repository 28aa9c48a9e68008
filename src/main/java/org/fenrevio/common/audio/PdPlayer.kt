package org.fenrevio.common.audio

import android.content.Context
import androidx.annotation.RawRes
import androidx.databinding.Observable
import org.fenrevio.common.audio.kattai.TuningViewModel
import org.fenrevio.common.audio.pd.PdAudioControl
import org.fenrevio.common.audio.pd.PdBangReceived
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Client of a Pd patch played by the audio service: sends the tuner's kattai and fine tune to the
 * patch, and hears the patch's bangs on the Pd symbol bus.
 */
abstract class PdPlayer(
    protected val context: Context,
    private val inputs: TuningViewModel,
    protected val pdAudioManager: PdAudioControl,
    protected val audioEventBus: EventBus,
    private val pdSymbolEventBus: EventBus
) : Observable.OnPropertyChangedCallback() {

    /** The patch's senders this player hears. */
    abstract fun receiverSymbols(): ArrayList<String>

    /**
     * Starts following the inputs and the patch's bangs, and sends the current pitch.
     */
    open fun initialize() {
        inputs.addOnPropertyChangedCallback(this)
        pdSymbolEventBus.register(this)
        pdAudioManager.receive(receiverSymbols())
        syncKattai()
        updatePitch()
    }

    /** A fine-tune change is heard at once; a kattai change is sent by syncKattai before a retune. */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (propertyId == BR.fineTune) {
            updatePitch()
        }
    }

    @Subscribe
    open fun onEvent(event: PdBangReceived) {
        Timber.d("bang from %s", event.source)
    }

    /** Sends the fine tune (cents) to the patch. */
    fun updatePitch() {
        pdAudioManager.sendFloat("tambura_fine_tune", inputs.fineTune.toFloat())
    }

    /** Sends the kattai (its key, e.g. "kattai_4_5") to the patch. */
    fun syncKattai() {
        pdAudioManager.sendSymbol("tambura_kattai", inputs.kattai.key)
    }

    fun stopPlayback() {
        pdAudioManager.sendBang("stop_playing_immediately")
    }

    fun muteOutput() {
        pdAudioManager.sendBang("mute")
    }

    fun unmuteOutput() {
        pdAudioManager.sendBang("unmute")
    }

    /**
     * The audio service opens its configured patch when its engine starts; no command opens one
     * from here, so this only records which patch the player expects.
     */
    fun openPatch(@RawRes patchId: Int) {
        Timber.d("patch %s is opened by the audio service", context.resources.getResourceEntryName(patchId))
    }
}
