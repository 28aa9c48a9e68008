/*
 * Checks which bottom sheet BottomSheetManager expands as journal flags and the busy flag change:
 * exactly one of fetching, connect-to-internet, trial status or playback is expanded and the rest
 * are hidden. The sheets are inflated under a CoordinatorLayout so BottomSheetBehavior can be
 * taken from their roots. The trial status view model and the manager observe the host's
 * lifecycle. The steps trace a precedence: busy or premium shows playback even after a failed
 * fetch, and without premium a failed fetch shows connect-to-internet, whose retry starts a new
 * fetch.
 */
package org.fenrevio.common.components.bottomsheet

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.fenrevio.common.components.R
import org.fenrevio.common.components.cloud.CloudTaskStatus
import org.fenrevio.common.components.databinding.ConnectToInternetBinding
import org.fenrevio.common.components.databinding.FetchingInProgressBinding
import org.fenrevio.common.components.databinding.TrialStatusBinding
import org.fenrevio.common.components.ragasiyam.PremiumKit
import org.fenrevio.shrutibox.premium.PlaybackBottomSheetViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachStatusTierAndBusyExpandsOneSheetAndRetryFetchesAgain() {
        // the fetch's answers wait on timers that the test does not run
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // IO work runs inline through trampoline. Only computation work is held back.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        val kit = PremiumKit(app, "sheets")
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
        val journal = kit.journal
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = CoordinatorLayout(host)
        val inflater = LayoutInflater.from(host)
        val fetching = DataBindingUtil.inflate<FetchingInProgressBinding>(inflater, R.layout.bottom_sheet_fetching_in_progress, parent, false)
        val connect = DataBindingUtil.inflate<ConnectToInternetBinding>(inflater, R.layout.bottom_sheet_connect_to_internet, parent, false)
        val trial = DataBindingUtil.inflate<TrialStatusBinding>(inflater, R.layout.bottom_sheet_trial_status, parent, false)
        val playback = inflater.inflate(R.layout.bottom_sheet_playback, parent, false)
        val sheets = mapOf(
            "FETCHING_IN_PROGRESS" to BottomSheetBehavior.from(fetching.root),
            "CONNECT_TO_INTERNET" to BottomSheetBehavior.from(connect.root),
            "TRIAL_STATUS" to BottomSheetBehavior.from(trial.root),
            "playback" to BottomSheetBehavior.from(playback))
        val manager = BottomSheetManager(PlaybackBottomSheetViewModel(kit.user, kit.cloudState, kit.busyFlag),
            kit.trialStatusVM, kit.trialVM, kit.billingVM, kit.inappProductInventory, kit.fetchManager, kit.uiLauncher)
        host.lifecycle.addObserver(kit.trialStatusVM)
        // The lambda adds the playback sheet under "playback", the key the assertions use.
        manager.initialize(fetching, connect, trial) { it["playback"] = BottomSheetBehavior.from(playback) }
        host.lifecycle.addObserver(manager)

        // Idles first so changes reach the manager. It then requires STATE_EXPANDED for the named
        // sheet and STATE_HIDDEN for every other sheet, and a failure names the sheet.
        fun assertExpanded(name: String) {
            idle()
            sheets.forEach { (sheet, behavior) ->
                assertEquals(sheet, if (sheet == name) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN, behavior.state)
            }
        }

        journal.setOfferFetching(true)
        assertExpanded("FETCHING_IN_PROGRESS")
        journal.setOfferFetching(false)
        journal.setOfferFetchStatus(false)
        assertExpanded("CONNECT_TO_INTERNET")
        journal.setOfferFetchStatus(true)
        assertExpanded("TRIAL_STATUS")
        journal.setTrialActive(true)
        // An active trial still shows the trial status sheet.
        assertExpanded("TRIAL_STATUS")
        kit.busyFlag.busy.set(true)
        // Busy outranks the trial status sheet.
        assertExpanded("playback")
        kit.busyFlag.busy.set(false)
        assertExpanded("TRIAL_STATUS")
        journal.setPremiumGranted(true)
        assertExpanded("playback")
        journal.setOfferFetchStatus(false)
        // With premium granted, a failed fetch still leaves playback showing.
        assertExpanded("playback")

        journal.setPremiumGranted(false)
        // Once premium is revoked while the fetch status is still false, connect-to-internet comes
        // back.
        assertExpanded("CONNECT_TO_INTERNET")
        connect.retryButton.performClick()
        // The retry click puts the cloud task back to IN_PROGRESS.
        assertEquals(CloudTaskStatus.IN_PROGRESS, kit.cloudState.getTaskStatus())
    }
}
