/*
 * Binds TamburaInputs, backed by its own LocalStorage name, to the tambura panel layout and checks
 * that tempo moves both ways. The increment and decrement buttons and the seek bar all write to
 * inputs.tempo. The tempo text and seek bar follow the inputs after executePendingBindings. The
 * panel starts at tempo 80 with PA as the first swaram.
 */
package org.fenrevio.shrutibox.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.audio.tambura.TamburaInputs
import org.fenrevio.common.audio.tambura.TamburaPreferences
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.shrutibox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TamburaPanelBindingTest {

    private val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Fenrevio_Theme_Dark)

    @Test
    fun tempoButtonsAndSeekBarMoveTheTempoBothWays() {
        // A storage name used by no other test, so the asserted 80 is the tempo with nothing
        // stored under it.
        val inputs = TamburaInputs(TamburaPreferences(LocalStorage(themed, "tambura_panel")))
        val binding = DataBindingUtil.inflate<TamburaPanelBinding>(
            LayoutInflater.from(themed), R.layout.content_tambura, null, false)
        binding.setTamburaController(inputs)
        binding.executePendingBindings()
        assertEquals("80", binding.tempoValueText.text.toString())
        assertEquals(80, binding.tempoSeekBar.value)
        assertEquals(SwaraSthanam.PA.toSpannableString().toString(), binding.firstSwaramText.text.toString())

        binding.tempoIncrementButton.performClick()
        binding.executePendingBindings()
        // The button changes the inputs directly; the text and seek bar only show 81 after the
        // rebind above.
        assertEquals(81, inputs.tempo)
        assertEquals("81", binding.tempoValueText.text.toString())
        assertEquals(81, binding.tempoSeekBar.value)

        // Two clicks from 81 give 79; only the inputs are read, so no rebind is needed.
        binding.tempoDecrementButton.performClick()
        binding.tempoDecrementButton.performClick()
        assertEquals(79, inputs.tempo)

        // The value setter alone is not relied on to reach the inputs: the listener is then called
        // by hand with fromUser true, the path a user's drag takes.
        binding.tempoSeekBar.value = 120
        shadowOf(binding.tempoSeekBar).onSeekBarChangeListener
            .onProgressChanged(binding.tempoSeekBar, binding.tempoSeekBar.progress, true)
        assertEquals(120, inputs.tempo)
    }
}
