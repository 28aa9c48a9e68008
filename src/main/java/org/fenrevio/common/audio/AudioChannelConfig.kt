package org.fenrevio.common.audio

import android.os.Bundle

/**
 * The channel counts Pd audio is opened with. Travels as a Bundle in the CONFIGURE_AUDIO command.
 */
data class AudioChannelConfig(val inputChannels: Int, val outputChannels: Int) {

    constructor(bundle: Bundle) : this(bundle.getInt("input_channels"), bundle.getInt("output_channels"))

    fun toBundle(): Bundle = Bundle().apply {
        putInt("input_channels", inputChannels)
        putInt("output_channels", outputChannels)
    }

    companion object {
        /** The drone needs no input and plays in stereo. */
        @JvmField
        val DEFAULT = AudioChannelConfig(0, 2)
    }
}
