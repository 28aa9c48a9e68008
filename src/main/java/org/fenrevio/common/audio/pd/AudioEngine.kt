/*
 * picks, for each native engine, which audio API and sample rate to use on the current device.
 * Each constant supplies the two abstract lookups, and supportsSampleRate and usesAudioApi test a
 * candidate by equality against those answers. The companion holds the default engine, the
 * fallback of 44100 Hz and the input presets.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.audio.pd.oboestream.StreamDirection
import org.fenrevio.common.components.util.AppInfo

enum class AudioEngine(val displayName: String, val libraryName: String) {
  OBOE_STREAM("New Engine", "pdnativeoboe") {
    // input always uses OpenSLES; output uses AAudio only when AppInfo reports AAudio support.
    override fun getAudioApi(context: Context, direction: StreamDirection): AudioApi = when (direction) {
      StreamDirection.Input  -> AudioApi.OpenSLES
      StreamDirection.Output -> if (AppInfo.supportsAAudio(context)) AudioApi.AAudio else AudioApi.OpenSLES
    }

    // fromDeviceSettings returns null when the device rate is unknown or not listed in SampleRate,
    // e.g. a reported 47999 Hz, which falls back to 44100 Hz.
    override fun getSampleRate(context: Context): SampleRate =
      SampleRate.fromDeviceSettings(context) ?: AudioEngine.defaultSampleRate
  },

  OPENSL_STREAM("Old Engine", "pdnativeopensl") {
    override fun getAudioApi(context: Context, direction: StreamDirection): AudioApi = AudioApi.OpenSLES

    override fun getSampleRate(context: Context): SampleRate =
      when {
        // on these five models the device rate is ignored and 44100 Hz is always used.
        AppInfo.isExcludedModelA()
          || AppInfo.isExcludedModelB()
          || AppInfo.isExcludedModelC()
          || AppInfo.isExcludedModelD()
          || AppInfo.isExcludedModelE() -> AudioEngine.defaultSampleRate
        else        -> SampleRate.fromDeviceSettings(context) ?: AudioEngine.defaultSampleRate
      }
  };

  /**
   * true only for the constant that default returns.
   */
  val isOboeStream get() = this == default

  /**
   * only the one rate chosen by getSampleRate counts; e.g. OPENSL_STREAM on an excluded model
   * rejects SR_48000.
   */
  fun supportsSampleRate(context: Context, sampleRate: SampleRate): Boolean =
    sampleRate == getSampleRate(context)

  fun usesAudioApi(context: Context, direction: StreamDirection, audioApi: AudioApi) =
    audioApi == getAudioApi(context, direction)

  abstract fun getAudioApi(context: Context, direction: StreamDirection): AudioApi

  abstract fun getSampleRate(context: Context): SampleRate

  companion object {

    fun isUnprocessed(inputPreset: InputPreset) = inputPreset == unprocessedPreset

    val unprocessedPreset get() = InputPreset.Unprocessed

    val default get() = OBOE_STREAM

    val defaultSampleRate get() = SampleRate.SR_44100

    /** Oboe's own default input preset. */
    fun defaultInputPreset() = InputPreset.VoiceRecognition

    fun isDefaultInputPreset(inputPreset: InputPreset) = inputPreset == defaultInputPreset()
  }
}
