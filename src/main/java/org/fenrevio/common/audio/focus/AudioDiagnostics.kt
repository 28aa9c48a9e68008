/*
 * Builds a plain-text report of the audio setup for diagnostics. buildReport puts the app version
 * first, then the result of describeSystem. describeSystem puts the hardware text (when not empty)
 * above a sample rate line and the engine description. describeEngine gives one line for the
 * OpenSL engine; for Oboe it also lists the fields of the input and then the output stream config,
 * each only when valid.
 */
package org.fenrevio.common.audio.focus

import android.content.Context
import common.android.base.utils.StringUtils
import org.fenrevio.common.audio.pd.AudioEngine
import org.fenrevio.common.audio.pd.SampleRate
import org.fenrevio.common.audio.pd.oboestream.AudioStreamConfig
import org.fenrevio.common.audio.pd.oboestream.InputStreamConfig
import org.fenrevio.common.audio.pd.oboestream.OutputStreamConfig
import org.fenrevio.common.components.util.AppInfo

object AudioDiagnostics {

    /**
     * The when has no else branch, so it must name every AudioEngine entry for this to compile.
     */
    private fun describeEngine(audioGlue: AudioEngine): String = when(audioGlue) {
        AudioEngine.OPENSL_STREAM -> "Audio Engine: ${audioGlue.displayName}"
        AudioEngine.OBOE_STREAM -> {
            val builder = StringBuilder("Audio Engine: ${audioGlue.displayName}\n")
            // Each stream adds a block that starts with an extra newline, giving a blank line
            // before it, then six name-prefixed field lines and, for input configs only, an
            // inputPreset line.
            fun addStreamConfig(cfg: AudioStreamConfig) {
                builder.append('\n')
                builder.append("${cfg.streamName} audioApi: ${cfg.audioApi}")
                builder.append('\n')
                builder.append("${cfg.streamName} bufferCapacityInFrames: ${cfg.bufferCapacityInFrames}")
                builder.append('\n')
                builder.append("${cfg.streamName} bufferSizeInFrames: ${cfg.bufferSizeInFrames}")
                builder.append('\n')
                builder.append("${cfg.streamName} framesPerBurst: ${cfg.framesPerBurst}")
                builder.append('\n')
                builder.append("${cfg.streamName} framesPerCallback: ${cfg.framesPerCallback}")
                builder.append('\n')
                builder.append("${cfg.streamName} deviceId: ${cfg.deviceId}")
                builder.append('\n')
                if (cfg is InputStreamConfig)  {
                    builder.append("${cfg.streamName} inputPreset: ${cfg.inputPreset}")
                    builder.append('\n')
                }
            }
            // A config whose isValid is false adds nothing, so with neither valid the result is
            // just the header line with its trailing newline.
            InputStreamConfig.getInstance().also {
                if(it.isValid) addStreamConfig(it)
            }
            OutputStreamConfig.getInstance().also {
                if(it.isValid) addStreamConfig(it)
            }
            builder.toString()
        }
    }

    fun describeSystem(audioGlue: AudioEngine, sampleRate: SampleRate?, hardWareInfo: String?): String {
        val sampleRateMsg = "Current samplerate: $sampleRate"
        // A null sampleRate is written as null by the string template. With hardware text H, the
        // result has H on the first line, then the sample rate line, then the engine lines.
        var systemInfo = "$sampleRateMsg\n${describeEngine(audioGlue)}"
        // Hardware info is added unless StringUtils.isEmpty(hardWareInfo) is true.
        if (!StringUtils.isEmpty(hardWareInfo)) {
            // hardware info goes first
            systemInfo = "$hardWareInfo\n$systemInfo"
        }
        return systemInfo
    }

    fun buildReport(context: Context, audioGlue: AudioEngine, sampleRate: SampleRate?): String {
        val appVersion = AppInfo.versionInfo()
        return "$appVersion\n${describeSystem(audioGlue, sampleRate, AppInfo.hardwareInfo(context))}"
    }
}
