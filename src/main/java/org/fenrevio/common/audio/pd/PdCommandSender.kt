/*
 * carries Pd control calls across a media session as custom commands. Each sender method packs its
 * arguments into a Bundle under BundleKey names and sends the Command constant's name as the
 * command string. On the receiving side, dispatch turns that string back into a Command and reads
 * the same keys to call PdAudioCore. The two sides work only while each command's keys and value
 * types match on both ends.
 */
package org.fenrevio.common.audio.pd

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaControllerCompat
import org.fenrevio.common.audio.AudioChannelConfig

class PdCommandSender(private val controller: MediaControllerCompat) : PdAudioControl {

    private fun sendCommand(
        command   : String,
        extras    : Bundle?       = null,
        receiver  : ResultReceiver?    = null
    ) {
        // none of the public methods pass a receiver, so no result is sent back to the caller.
        controller.sendCommand(command, extras, receiver)
    }

    override fun resumeAudio() = sendCommand(Command.RESUME_AUDIO.name)

    override fun pauseAudio() = sendCommand(Command.PAUSE_AUDIO.name)

    override fun startAudio() = sendCommand(Command.START_AUDIO.name)

    /**
     * the dispatcher rebuilds the config with the AudioChannelConfig(Bundle) constructor, so that
     * constructor and toBundle must use the same layout.
     */
    override fun configureAudio(audioParams: AudioChannelConfig) =
        sendCommand(Command.CONFIGURE_AUDIO.name, audioParams.toBundle())

    override fun receive(pdSymbols: ArrayList<String>) =
        sendCommand(Command.RECEIVE.name, toBundle(pdSymbols))

    override fun sendBang(symbol: String) = sendCommand(Command.SEND_BANG.name, toBundle(symbol))

    override fun sendInt(symbol: String, value: Int) =
        sendCommand(Command.SEND_INT.name, toBundle(symbol, value))

    override fun sendFloat(symbol: String, value: Float) =
        sendCommand(Command.SEND_FLOAT.name, toBundle(symbol, value))

    override fun sendSymbol(symbol: String, value: String) =
        sendCommand(Command.SEND_SYMBOL.name, toBundle(symbol, value))

    /**
     * goes out as SEND_MESSAGE_FLOAT_2 with a string and two floats under ARG_1 to ARG_3.
     */
    override fun sendMessage(
        symbol : String,
        arg1   : String,
        arg2   : Float,
        arg3   : Float,
    ) = sendCommand(Command.SEND_MESSAGE_FLOAT_2.name, toBundle(symbol, arg1, arg2, arg3))

    companion object CommandDispatcher {

        // an unknown command string makes valueOf throw IllegalArgumentException. A null bundle
        // throws on every command that carries data, while commands without data ignore it. A
        // missing string key throws through the !! getters, but a missing Int or Float key reads
        // as 0.
        fun dispatch(pdAudioManager: PdAudioCore, command: String, bundle: Bundle?)
        = when (command.toCommand()) {
            Command.CONFIGURE_AUDIO   -> pdAudioManager.configureAudio(bundle!!.toAudioChannelConfig())
            Command.START_AUDIO       -> pdAudioManager.startAudio()
            Command.PAUSE_AUDIO       -> pdAudioManager.pauseAudio()
            Command.RESUME_AUDIO      -> pdAudioManager.resumeAudio()
            Command.CLOSE_AUDIO       -> pdAudioManager.closeAudio()
            Command.SEND_BANG         -> pdAudioManager.sendBang(bundle!!.getSymbol())
            Command.SEND_INT          -> pdAudioManager.sendInt(bundle!!.getSymbol(), bundle.getValueInt())
            Command.SEND_FLOAT        -> pdAudioManager.sendFloat(bundle!!.getSymbol(), bundle.getValueFloat())
            Command.SEND_BOOLEAN      -> pdAudioManager.sendBoolean(bundle!!.getSymbol(), bundle.getValueBoolean())
            Command.SEND_SYMBOL       -> pdAudioManager.sendSymbol(bundle!!.getSymbol(), bundle.getValueString())
            // reads only ARG_1 and ARG_2, so no ARG_3 is needed for this command.
            Command.SEND_MESSAGE_FLOAT_1 ->
                pdAudioManager.sendMessageFloat(
                    bundle!!.getSymbol(),
                    bundle.getArg1(),
                    bundle.getArg2())
            Command.SEND_MESSAGE_FLOAT_2 ->
                pdAudioManager.sendMessage(
                    bundle!!.getSymbol(),
                    bundle.getArg1(),
                    bundle.getArg2(),
                    bundle.getArg3())
            Command.RECEIVE           -> pdAudioManager.receive(bundle!!.getPdSymbols())
            Command.DESTROY           -> pdAudioManager.destroy()
        }

        // each constant's name is the exact, case-sensitive string sent on the wire and parsed by
        // valueOf.
        enum class Command {
            CONFIGURE_AUDIO,
            START_AUDIO,
            PAUSE_AUDIO,
            RESUME_AUDIO,
            CLOSE_AUDIO,
            SEND_BANG,
            SEND_INT,
            SEND_FLOAT,
            SEND_BOOLEAN,
            SEND_SYMBOL,
            SEND_MESSAGE_FLOAT_1,
            SEND_MESSAGE_FLOAT_2,
            RECEIVE,
            DESTROY
        }

        // keys are stored by their constant names, e.g. "SYMBOL" or "PD_SYMBOLS".
        private enum class BundleKey { SYMBOL, VALUE, ARG_1, ARG_2, ARG_3, PD_SYMBOLS }

        // the int, float and string overloads share the VALUE key, so the reader must use the
        // getter whose type matches what was written. A Bundle returns the default (0 or 0.0) when
        // the stored type differs.
        private fun Bundle.putValue(value: String) = putString(BundleKey.VALUE.toString(), value)
        private fun Bundle.putValue(value: Int) = putInt(BundleKey.VALUE.toString(), value)
        private fun Bundle.putValue(value: Float) = putFloat(BundleKey.VALUE.toString(), value)

        private fun Bundle.putPdSymbols(pdSymbols: ArrayList<String>) = putStringArrayList(BundleKey.PD_SYMBOLS.toString(), pdSymbols)
        private fun Bundle.putArg1(arg1: String) = putString(BundleKey.ARG_1.toString(), arg1)
        private fun Bundle.putArg2(arg2: Float) = putFloat(BundleKey.ARG_2.toString(), arg2)
        private fun Bundle.putArg3(arg3: Float) = putFloat(BundleKey.ARG_3.toString(), arg3)

        private fun Bundle.getValueFloat() = getFloat(BundleKey.VALUE.toString())
        private fun Bundle.getValueInt() = getInt(BundleKey.VALUE.toString())
        private fun Bundle.getValueBoolean() = getBoolean(BundleKey.VALUE.toString())
        // throws when the key is missing or holds no string.
        private fun Bundle.getValueString() = getString(BundleKey.VALUE.toString())!!

        private fun Bundle.getArg1() = getString(BundleKey.ARG_1.toString())!!
        private fun Bundle.getArg2() = getFloat(BundleKey.ARG_2.toString())
        private fun Bundle.getArg3() = getFloat(BundleKey.ARG_3.toString())

        private fun Bundle.getPdSymbols() = getStringArrayList(BundleKey.PD_SYMBOLS.toString())!!

        private fun Bundle.getSymbol() = getString(BundleKey.SYMBOL.toString())!!
        private fun Bundle.putSymbol(symbol: String) = putString(BundleKey.SYMBOL.toString(), symbol)

        private fun String.toCommand(): Command = Command.valueOf(this)

        private fun Bundle.toAudioChannelConfig() = AudioChannelConfig(this)

        // the overload is picked by argument types. For example, sendInt("vol", 3) builds a bundle
        // with SYMBOL = "vol" and VALUE = 3 stored as an Int, which the dispatcher reads back with
        // getInt.
        private fun toBundle(pdSymbols: ArrayList<String>): Bundle =
            Bundle().apply { putPdSymbols(pdSymbols) }

        private fun toBundle(symbol: String): Bundle =
            Bundle().apply { putSymbol(symbol) }

        private fun toBundle(symbol: String, arg1: String, arg2: Float, arg3: Float): Bundle =
            Bundle().apply {
                putSymbol(symbol)
                putArg1(arg1)
                putArg2(arg2)
                putArg3(arg3)
            }

        private fun toBundle(symbol: String, value: Int): Bundle =
            Bundle().apply {
                putSymbol(symbol)
                putValue(value)
            }

        private fun toBundle(symbol: String, value: Float): Bundle =
            Bundle().apply {
                putSymbol(symbol)
                putValue(value)
            }

        private fun toBundle(symbol: String, value: String): Bundle =
            Bundle().apply {
                putSymbol(symbol)
                putValue(value)
            }
    }

}
