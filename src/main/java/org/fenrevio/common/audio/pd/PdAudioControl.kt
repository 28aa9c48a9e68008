package org.fenrevio.common.audio.pd

import org.fenrevio.common.audio.AudioChannelConfig

/**
 * What can be asked of Pd: PdAudioCore does it in the service, PdCommandSender sends it there as a
 * media session command.
 */
interface PdAudioControl {
    fun configureAudio(audioParams: AudioChannelConfig)
    fun startAudio()
    fun pauseAudio()
    fun resumeAudio()
    fun receive(pdSymbols: ArrayList<String>)
    fun sendBang(symbol: String)
    fun sendInt(symbol: String, value: Int)
    fun sendFloat(symbol: String, value: Float)
    fun sendSymbol(symbol: String, value: String)
    fun sendMessage(symbol: String, arg1: String, arg2: Float, arg3: Float)
}
