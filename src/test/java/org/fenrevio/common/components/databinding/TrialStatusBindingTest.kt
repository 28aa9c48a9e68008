/*
 * Checks that the trial-status bottom sheet, bound to BottomSheetTrialStatusViewModel, switches
 * its two texts when the journal's trial flag changes. The view model is started with onCreate on
 * a minimal lifecycle owner, and the layout is inflated under the dark theme.
 * executePendingBindings runs after each change so the views reflect the view model before they
 * are read. User and TrialViewModel share one journal instance, so the flag the test flips is the
 * one both read.
 */
package org.fenrevio.common.components.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.fenrevio.common.components.R
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.util.TimeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrialStatusBindingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val journal = AppInstanceJournal(LocalStorage(app, "org.fenrevio.journal"))

    @Test
    fun sheetTextsFollowTheTier() {
        val trialVM = TrialViewModel(app, journal, TimeSource())
        val viewModel = BottomSheetTrialStatusViewModel(app, User(journal, allowTrial = true), trialVM)
        // A bare owner with its own registry is enough to pass to onCreate; its state is never
        // moved.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        viewModel.onCreate(owner)

        // Inflation goes through a theme wrapper, so the layout resolves against
        // Fenrevio_Theme_Dark rather than the bare application's theme.
        val binding = DataBindingUtil.inflate<TrialStatusBinding>(
            LayoutInflater.from(ContextThemeWrapper(app, R.style.Fenrevio_Theme_Dark)),
            R.layout.bottom_sheet_trial_status, null, false)
        binding.setTrialStatusViewModel(viewModel)
        binding.executePendingBindings()
        // With a fresh journal the sheet shows the premium-off intimation and the trial text.
        assertEquals(app.getString(R.string.premium_off_intimation), binding.intimationText.text.toString())
        assertEquals(app.getString(R.string.trial_spannable_text), binding.intimationSpannableText.text.toString())

        journal.setTrialActive(true)
        // The view model is not set again, so the journal change must reach the binding by itself
        // before this call.
        binding.executePendingBindings()
        assertEquals(trialVM.getTrialStatusText(), binding.intimationText.text.toString())
        assertEquals(app.getString(R.string.premium_spannable_text), binding.intimationSpannableText.text.toString())
    }
}
