/*
 * Holds the stored audio overrides for one patch and applies them when the native audio library
 * loads. Construction installs a PdBaseLoader handler. That handler reads the audio glue from
 * storage and loads its native library with ReLinker. Only for OBOE_STREAM does it then push the
 * pool-stream, CDD compliance, audio API and input preset values through the external functions.
 * Each override property reads or writes LocalStorage on every access and keeps no cached copy.
 * Several setters remove the key instead of storing a value, so the getter falls back to a
 * default, and invalid stored values are reported as non-fatal and replaced by that default.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.audio.pd.oboestream.StreamDirection
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.localstorage.LocalStorage
import org.puredata.core.PdBaseLoader
import util.logging.DebugLog

class PdConfig(
    val context: Context,
    val appAudioConfig: AppAudioConfig, // for dynamic app audio behavior
    val deviceAudioConfig: DeviceAudioConfig,
    private val sharedPref: LocalStorage,
    val patchId: Int,
    val patchFileName: String
) {
    /**
     * The sample-rate key depends on the glue and the audio API key depends on the stream
     * direction, so each combination keeps its own override.
     */
    companion object PdConfigKeys {
        fun sampleRateKey(audioGlue: AudioEngine): String {
            return when (audioGlue) {
                AudioEngine.OBOE_STREAM -> "samplerate_override_for_oboe_stream"
                AudioEngine.OPENSL_STREAM -> "samplerate_override_for_opensl_stream"
            }
        }

        fun audioApiKey(direction: StreamDirection): String {
            return when (direction) {
                StreamDirection.Input -> "input_audio_api_override"
                StreamDirection.Output -> "output_audio_api_override"
            }
        }
    }

    /**
     * Takes the resource id and the file name from a PdPatch.
     */
    constructor(
        context: Context,
        appAudioConfig: AppAudioConfig,
        deviceAudioConfig: DeviceAudioConfig,
        sharedPref: LocalStorage,
        patch: PdPatch
    ) : this(context, appAudioConfig, deviceAudioConfig, sharedPref, patch.resourceId, patch.fileName)


    /**
     * Nothing in this class assigns these; reading any of them before other code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var runningAudioGlue: AudioEngine
    lateinit var runningSampleRate: SampleRate
    lateinit var runningInputAudioApi: AudioApi
    lateinit var runningOutputAudioApi: AudioApi
    lateinit var runningInputPreset: InputPreset

    /**
     * Assigns the static loader handler, so the most recently constructed PdConfig decides how the
     * library loads.
     */
    init {
        // Use the loader handler provided by pd-lib to implement the loading and apply the overrides
        PdBaseLoader.loaderHandler = object : PdBaseLoader() {
            override fun load() {
                // Storage is read once here for logging and loading; the check below reads it
                // again.
                val audioGlue = audioGlueOverride
                DebugLog.log("loading ${audioGlue.libraryName} for ${audioGlue.displayName}")

                // This must come before applyStoredAudioSettings, because the external functions
                // it calls need a loaded native library.
                ReLinker.loadLibrary(context, audioGlue.libraryName)

                if (audioGlueOverride == AudioEngine.OBOE_STREAM) {
                    applyStoredAudioSettings()
                }
            }

            private fun applyStoredAudioSettings() {
                // Pool streams are turned on only for the DYNAMIC behavior.
                val poolStream = appAudioConfig.behavior == AudioBehavior.DYNAMIC
                usePoolStream(poolStream)
                DebugLog.log("usePoolStream = $poolStream")

                isUnprocessedInputCDDCompliant(deviceAudioConfig.unprocessedInputCDDCompliant)
                DebugLog.log("isUnprocessedInputCDDCompliant = ${deviceAudioConfig.unprocessedInputCDDCompliant}")

                // Enums cross to native code as their swig int values, and each getter first
                // resolves the stored override or the default.
                setInputAudioApi(inputAudioApi.swigValue)
                setOutputAudioApi(outputAudioApi.swigValue)
                setInputPreset(inputPreset.swigValue)
            }
        }
    }

    /**
     * Check if we have a sample rate override
     * and if (the override) is different to the audio glue default
     */
    var sampleRateOverride: SampleRate
        get() {
            // -1 marks an unset key; in that case, for example, the glue's own rate from
            // getSampleRate is returned.
            val overrideRateInt = sharedPref.getInt(PdConfigKeys.sampleRateKey(audioGlueOverride), -1)

            // not set
            if (overrideRateInt == -1) return audioGlueOverride.getSampleRate(context)

            return SampleRate.fromHz(overrideRateInt)!!
        }
        set(sampleRate) {
            val key = PdConfigKeys.sampleRateKey(audioGlueOverride)

            if (audioGlueOverride.supportsSampleRate(context, sampleRate)) {
                sharedPref.remove(key)
            } else {
                sharedPref.putInt(key, sampleRate.getHz())
            }
        }

    var inputAudioApi: AudioApi
        get() {
            return resolveAudioApi(StreamDirection.Input)
        }
        set(value) {
            saveAudioApiOverride(StreamDirection.Input, value)
        }

    var outputAudioApi: AudioApi
        get() {
            return resolveAudioApi(StreamDirection.Output)
        }
        set(value) {
            saveAudioApiOverride(StreamDirection.Output, value)
        }

    /**
     * OboeStream specific
     */
    var inputPreset: InputPreset
        get() {
            // A missing key yields the default preset's swig value, so an unset override decodes
            // to the default preset.
            val value = sharedPref.getInt("input_preset_override", AudioEngine.defaultInputPreset().swigValue)
            return try {
                InputPreset.swigToEnum(value)
            } catch (e: IllegalArgumentException) {
                val message = "Bad input preset override: $value"
                ErrorReporter.reportNonFatal(e, message)
                AudioEngine.defaultInputPreset()
            }
        }
        set(value) {
            // The default preset is kept as an absent key.
            if (AudioEngine.isDefaultInputPreset(value)) {
                sharedPref.remove("input_preset_override")
            } else {
                sharedPref.putInt("input_preset_override", value.swigValue)
            }
        }

    private fun resolveAudioApi(direction: StreamDirection): AudioApi {
        // The default comes from the current glue, the one saveAudioApiOverride clears against.
        val glue = audioGlueOverride
        val key = PdConfigKeys.audioApiKey(direction)

        // This value is the fallback both when the key is missing and when the stored int does not
        // decode.
        val defaultAudioApi = glue.getAudioApi(context, direction)
        val audioApiInt = sharedPref.getInt(key, defaultAudioApi.swigValue)

        return try {
            // An int with no matching AudioApi lands in the catch below.
            AudioApi.swigToEnum(audioApiInt)
        } catch (e: IllegalArgumentException) {
            ErrorReporter.reportNonFatal(e, "Bad audio api override: $audioApiInt")
            defaultAudioApi
        }
    }

    private fun saveAudioApiOverride(direction: StreamDirection, value: AudioApi) {
        val key = PdConfigKeys.audioApiKey(direction)

        // A value the glue already uses for this direction clears the key, so resolveAudioApi
        // falls back to that glue's default.
        if (audioGlueOverride.usesAudioApi(context, direction, value)) {
            sharedPref.remove(key)
        } else {
            sharedPref.putInt(key, value.swigValue)
        }
    }

    var audioGlueOverride: AudioEngine
        get() {
            // The enum is stored by name: the setter writes toString and valueOf parses it back,
            // so an unknown name lands in the catch.
            val value = sharedPref.retrieve("pdtoaudioapiglue_override", "")
            return when {
                value.isEmpty() -> AudioEngine.default
                else -> try {
                    AudioEngine.valueOf(value)
                }
                catch (e: IllegalArgumentException) {
                    ErrorReporter.reportNonFatal(e, "Bad pd to audio api glue override: $value")
                    AudioEngine.default
                }
            }
        }
        set(audioGlue) {
            // OBOE_STREAM is never stored. Removing the key makes the getter return
            // AudioEngine.default.
            if(audioGlue.isOboeStream){
                sharedPref.remove("pdtoaudioapiglue_override")
            } else {
                sharedPref.putString("pdtoaudioapiglue_override", audioGlue.toString())
            }
        }

    /**
     * Native setters; the loader calls them only after the library load.
     */
    external fun usePoolStream(enabled: Boolean)

    external fun isUnprocessedInputCDDCompliant(cddCompliant: Boolean)

    external fun setInputPreset(value: Int)

    external fun setInputAudioApi(inputAudioApi: Int)

    external fun setOutputAudioApi(outputAudioApi: Int)
}
