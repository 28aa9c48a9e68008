/*
 * Drives the kattai selection dialog under Robolectric inside a host activity. The host injects a
 * TuningViewModel into the dialog and records every kattai and fine-tune change the dialog
 * reports. Tests click radio buttons and the increment, decrement and reset buttons, then check
 * the recorded changes, which buttons are checked or enabled, and what a KattaiStore over local
 * storage holds. One test checks the TuningViewModel's ±50 fine-tune clamp directly.
 */
package org.fenrevio.common.audio.kattai

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.fenrevio.common.audio.R
import org.fenrevio.common.components.localstorage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KattaiDialogFragmentTest {

    /** A host as the tambura screen is one: it injects the tuner and listens to the dialog. */
    class Host : AppCompatActivity(), HasAndroidInjector, KattaiSelectionBase.KattaiListener {
        lateinit var tuner: TuningViewModel
        val changes = mutableListOf<Pair<Kattai, Int>>()
        /**
         * Every injection request is cast to KattaiSelectionBase and is given the same tuner the
         * test reads, so the dialog and the assertions share one view model.
         */
        override fun androidInjector() = AndroidInjector<Any> { KattaiBindings.bindTuner(it as KattaiSelectionBase, tuner) }
        /**
         * Changes are appended in order, so changes.last() is the latest value the dialog
         * announced.
         */
        override fun onKattaiChanged(newKattai: Kattai, newFineTune: Int) { changes += newKattai to newFineTune }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val store = KattaiStore(LocalStorage(app, "audio"))
    /**
     * The tuner is assigned only after setup(). The lateinit field is read only when the dialog
     * asks the host for injection, which happens later, in openDialog.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get().also { it.tuner = TuningViewModel(store) }

    /**
     * Moves the main looper 100 ms of virtual time ahead, so posted fragment transactions and
     * click results land before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun openDialog(): View {
        KattaiDialogFragment.show(host.supportFragmentManager, KattaiAnalytics(FirebaseAnalytics.getInstance(app)))
        idle()
        // The dialog is looked up by the tag "kattai_selection". The cast fails if some other
        // fragment holds that tag.
        val fragment = host.supportFragmentManager.findFragmentByTag("kattai_selection") as KattaiDialogFragment
        // Lookups by id go through the dialog window's decor view, because the dialog's views are
        // not in the host's layout.
        return fragment.requireDialog().window!!.decorView
    }

    private fun View.click(id: Int) { requireViewById<View>(id).performClick(); idle() }

    @Test
    fun choosingKattaiAndFineTuneTellsTheHostAndIsStoredOnClose() {
        val dialog = openDialog()
        dialog.click(R.id.radio_kattai_5)
        dialog.click(R.id.increment_button)
        dialog.click(R.id.increment_button)
        dialog.click(R.id.decrement_button)
        dialog.click(R.id.increment_button)
        // Trace: the fine tune goes +1, +1, -1, +1, which gives 2, together with kattai FIVE from
        // the radio click.
        assertEquals(Kattai.FIVE to 2, host.changes.last())
        assertTrue(dialog.requireViewById<android.widget.RadioButton>(R.id.radio_kattai_5).isChecked)
        assertFalse(dialog.requireViewById<android.widget.RadioButton>(R.id.radio_kattai_2_5).isChecked)

        val toolbar = dialog.requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertEquals(Kattai.FIVE, store.kattai)
        assertEquals(2, store.fineTune)
    }

    @Test
    fun resetRestoresTheStoredChoice() {
        val dialog = openDialog()
        dialog.click(R.id.radio_kattai_4)
        dialog.click(R.id.increment_button)
        dialog.click(R.id.reset_button)
        // Reset returns to TWO_AND_HALF with fine tune 0. The store still holds those values, so
        // the earlier choice of 4 and +1 was never saved.
        assertEquals(Kattai.TWO_AND_HALF to 0, host.changes.last())
        assertEquals(Kattai.TWO_AND_HALF, store.kattai)
        assertEquals(0, store.fineTune)
    }

    @Test
    fun fineTuneStaysWithinFiftyCents() {
        val tuner = TuningViewModel(store)
        tuner.setFineTune(73)
        // 73 clamps to 50, an increase at 50 stays at 50, and -60 clamps to -50.
        assertEquals(50, tuner.fineTune)
        tuner.increaseFineTune()
        assertEquals(50, tuner.fineTune)
        tuner.setFineTune(-60)
        assertEquals(-50, tuner.fineTune)
    }

    @Test
    fun lowAndHighFollowWhatTheKattaiAllows() {
        val dialog = openDialog()
        val low = dialog.requireViewById<View>(R.id.radio_low)
        val octave = dialog.requireViewById<RadioGroup>(R.id.octave_group)
        // With the starting kattai TWO_AND_HALF, the low octave button starts disabled.
        assertFalse(low.isEnabled)

        // from a male pitch (2½), 6 is taken in its low variant
        dialog.click(R.id.radio_kattai_6)
        assertTrue(low.isEnabled)
        assertEquals(Kattai.SIX_LOW, host.tuner.kattai)
        assertEquals(R.id.radio_low, octave.checkedRadioButtonId)

        dialog.click(R.id.radio_high)
        assertEquals(Kattai.SIX, host.tuner.kattai)
        assertEquals(R.id.radio_high, octave.checkedRadioButtonId)

        // Kattai 4 disables both octave buttons, low and high.
        dialog.click(R.id.radio_kattai_4)
        assertFalse(low.isEnabled)
        assertFalse(dialog.requireViewById<View>(R.id.radio_high).isEnabled)
    }
}
