/*
 * Tests the tambura at three levels: TamburaInputs alone, the playback controller sending to a
 * recording PdAudioControl, and the controller over a real PdAudioCore whose bangs drive a
 * TamburaViewModel's kambi flags. Tempo is checked for its clamp, its steps, reset, and
 * persistence through TamburaPreferences over the "audio" store. The message test fixes the exact
 * list and order of what the controller sends. The kambi test snapshots all four flags each time
 * one turns true.
 */
package org.fenrevio.common.audio.tambura

import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.audio.AudioChannelConfig
import org.fenrevio.common.audio.pd.AppAudioConfig
import org.fenrevio.common.audio.pd.AudioBehavior
import org.fenrevio.common.audio.pd.DeviceAudioConfig
import org.fenrevio.common.audio.pd.PdAudioControl
import org.fenrevio.common.audio.pd.PdAudioCore
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.pd.PdPatch
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackDurationConfig
import org.fenrevio.common.audio.playback.PlaybackState
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.premium.PremiumProductConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.User
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TamburaPlaybackTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = TamburaPreferences(LocalStorage(app, "audio"))

    /** Records what would go to the patch. */
    private class Sent : PdAudioControl {
        // Each send is appended as "symbol" or "symbol value", so the list records both the order
        // and how values are formatted.
        val messages = mutableListOf<String>()
        override fun configureAudio(audioParams: AudioChannelConfig) {}
        override fun startAudio() {}
        override fun pauseAudio() {}
        override fun resumeAudio() {}
        override fun receive(pdSymbols: ArrayList<String>) {}
        override fun sendBang(symbol: String) { messages += symbol }
        override fun sendInt(symbol: String, value: Int) { messages += "$symbol $value" }
        override fun sendFloat(symbol: String, value: Float) { messages += "$symbol $value" }
        override fun sendSymbol(symbol: String, value: String) { messages += "$symbol $value" }
        // sendMessage, receive and the audio lifecycle calls record nothing, so they never show up
        // in messages.
        override fun sendMessage(symbol: String, arg1: String, arg2: Float, arg3: Float) {}
    }

    @Test
    fun tempoClampsStepsResetsAndIsKept() {
        val inputs = TamburaInputs(preferences)
        // Trace: the default is 80. 150 clamps to 140, and an increment at 140 stays at 140. 40
        // followed by a decrement ends at 60, so 60 is the floor. Reset goes back to 80.
        assertEquals(80, inputs.tempo)
        inputs.tempo = 150
        assertEquals(140, inputs.tempo)
        inputs.incrementTempo()
        assertEquals(140, inputs.tempo)
        inputs.tempo = 40
        inputs.decrementTempo()
        assertEquals(60, inputs.tempo)
        inputs.resetTempo()
        assertEquals(80, inputs.tempo)

        inputs.incrementTempo()
        // onPause keeps the tempo in the preferences, so a new TamburaInputs over them starts at
        // 81.
        inputs.onPause()
        assertEquals(81, TamburaInputs(preferences).tempo)
    }

    @Test
    fun firstSwaramTempoAndFineTuneChangesReachThePatch() {
        val inputs = TamburaInputs(preferences)
        val sent = Sent()
        TamburaPlaybackController(app, inputs, sent, EventBus(), EventBus()).initialize()
        // initialize() sends the four current inputs and then stop, mute, tune and unmute. Tempo
        // and fine tune carry a decimal point, as a Float formats.
        assertEquals(listOf("tambura_first_swaram PA", "tambura_tempo 80.0", "tambura_kattai kattai_2_5",
            "tambura_fine_tune 0.0", "stop_playing_immediately", "mute", "tambura_tune", "unmute"), sent.messages)

        sent.messages.clear()
        inputs.firstSwaram = SwaraSthanam.MA1
        inputs.incrementTempo()
        inputs.increaseFineTune()
        // After clear(), each input change sends exactly one message.
        assertEquals(listOf("tambura_first_swaram MA1", "tambura_tempo 81.0", "tambura_fine_tune 1.0"), sent.messages)
    }

    @Test
    fun thePatchsKambiBangsSetTheKambiFlagsInTurn() {
        val pdBus = EventBus()
        val audioBus = EventBus()
        val inputs = TamburaInputs(preferences)
        val config = PdConfig(app, AppAudioConfig(AudioChannelConfig.DEFAULT, AudioBehavior.STATIC),
            DeviceAudioConfig(false), LocalStorage(app, "audio_settings"), PdPatch.TAMBURA)
        // A real PdAudioCore over the shared pdBus, with null as its third argument. Its bangs are
        // what the view model reacts to.
        val pd = PdAudioCore(app, config, null, pdBus)
        TamburaPlaybackController(app, inputs, pd, audioBus, pdBus).initialize()

        val session = MediaSessionCompat(app, "test")
        val metadata = MediaMetadataCompat.Builder()
        val timer = PlaybackTimer(session, metadata, object : PlaybackDurationConfig {
            override fun getDuration() = PlaybackDuration.NONSTOP
            override fun minutesFor(duration: PlaybackDuration) = 10L
        })
        val user = User(AppInstanceJournal(LocalStorage(app, "journal")), true)
        val analytics = FirebaseAnalytics.getInstance(app)
        val viewModel = TamburaViewModel(inputs, BusyFlag(), PlaybackState(), timer, audioBus,
            TamburaNotificationUpdater(app, user, inputs, timer, session, metadata,
                InappProductInventory(app, AppInstanceJournal(LocalStorage(app, "journal")), TimeSource(), PremiumProductConfig("premium"))),
            TamburaAnalytics(analytics, timer, inputs))

        val flags = listOf(viewModel.kambi1Playing, viewModel.kambi2Playing, viewModel.kambi3Playing, viewModel.kambi4Playing)
        val turns = mutableListOf<List<Boolean>>()
        flags.forEach { flag ->
            flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // A flag turning true appends a snapshot of all four flags. A flag turning
                    // false adds nothing.
                    if ((sender as ObservableField<*>).get() == true) turns += flags.map { it.get()!! }
                }
            })
        }

        // The "play" bang goes to the patch. idle() then runs what gets posted to the main looper
        // before the flags are read.
        pd.sendBang("play")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, turns.size)
        // There are four turns, one per kambi: in turn i, kambi i+1 is true. At the end only kambi
        // 4 is still true, and the status is busy.
        turns.forEachIndexed { i, turn -> assertTrue("kambi ${i + 1} plays: $turns", turn[i]) }
        assertEquals(listOf(false, false, false, true), flags.map { it.get() })
        assertTrue(viewModel.playbackStatusViewModel.busy.get())
    }
}
