package org.fenrevio.common.audio.pd

import android.content.Context
import org.fenrevio.common.components.util.AppInfo

/**
 * representation of sample rates.
 * sample rates can either be created from the device settings via [fromDeviceSettings],
 * or one of the predefined sample rates can be used (e.g. [SR_44100]).
 */
enum class SampleRate(private val sampleRate: Int) {
  /**
   * Declaration order is not ascending, so ordinals and values() order say nothing about
   * frequency.
   */
  SR_44100(44100), SR_48000(48000), SR_32000(32000), SR_24000(24000),
  SR_22050(22050), SR_16000(16000), SR_12000(12000), SR_11025(11025),
  SR_8000(8000), SR_96000(96000), SR_37800(37800), SR_44056(44056),
  SR_47250(47250), SR_50000(50000), SR_50400(50400), SR_88200(88200),
  SR_176400(176400), SR_192000(192000), SR_352800(352800),
  SR_2822400(2822400), SR_5644800(5644800);

  /**
   * returns the frequency in hertz.
   */
  fun getHz(): Int {
    return sampleRate
  }

  override fun toString(): String {
    // For example, SR_48000 prints as "48000 Hz".
    return "$sampleRate Hz"
  }

  companion object {

    /**
     * tries to create a sample rate from the current device settings.
     *
     * @return the matching sample rate or `null` if the device rate is unknown or not listed.
     */
    @JvmStatic
    fun fromDeviceSettings(context: Context): SampleRate? {
      val hz = AppInfo.getDeviceSampleRate(context)
      return fromHz(hz)

    }

    /**
     * tries to create a SampleRate from the given [hz].
     *
     * @return the matching sample rate or `null` if [hz] is `null` or not listed.
     */
    fun fromHz(hz: Int?): SampleRate? {
      // Linear scan over all constants. The rates are distinct, so at most one matches:
      // fromHz(48000) gives SR_48000, and fromHz(44000) gives null.
      hz?.let {
        for (sr in SampleRate.values()) {
          if (hz == sr.getHz()) {
            return sr
          }
        }
      }
      return null
    }
  }
}
