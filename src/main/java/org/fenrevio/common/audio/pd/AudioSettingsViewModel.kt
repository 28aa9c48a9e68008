package org.fenrevio.common.audio.pd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.databinding.BaseObservable
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.InputPreset

/**
 * The audio settings dialog's choices. They start from what PdConfig has stored and are stored
 * through it by applyChanges; they take effect when the audio service next starts.
 */
class AudioSettingsViewModel(private val context: Context, private val pdConfig: PdConfig) : BaseObservable() {

    val engines = AudioEngine.values().toList()
    val sampleRates = listOf(SampleRate.SR_44100, SampleRate.SR_48000)
    val audioApis = AudioApi.values().toList()
    val inputPresets = InputPreset.values().toList()

    var engine = pdConfig.audioGlueOverride
    var sampleRate = pdConfig.sampleRateOverride
    var inputAudioApi = pdConfig.inputAudioApi
    var outputAudioApi = pdConfig.outputAudioApi
    var inputPreset = pdConfig.inputPreset

    private var needsRestart = false

    /** The engine first: the other settings are stored against it. */
    fun applyChanges() {
        pdConfig.audioGlueOverride = engine
        pdConfig.sampleRateOverride = sampleRate
        pdConfig.inputAudioApi = inputAudioApi
        pdConfig.outputAudioApi = outputAudioApi
        pdConfig.inputPreset = inputPreset
    }

    fun markNeedsRestart(needsRestart: Boolean) {
        this.needsRestart = needsRestart
    }

    /**
     * After a confirmed change the audio service is stopped and the screen recreated, so that the
     * service starts again with the stored settings.
     */
    fun onSettingsDismissed(activity: Activity?) {
        if (needsRestart) {
            needsRestart = false
            context.stopService(Intent(context, PdAudioManagerService::class.java))
            activity?.recreate()
        }
    }
}
