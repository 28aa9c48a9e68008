/*
 * Drives TamburaActivity under Robolectric the way a user would, starting from the launcher
 * intent. Each test starts the audio service first and routes media controllers to its session,
 * then builds the screen. Tests may seed local storage beforehand, such as an expired trial or a
 * due premium offer. They act through clicks, touches, menu items, lifecycle steps and service
 * commands, with a 100 ms main-looper idle after each step, and assert on fragments found by tag,
 * dialogs, toasts and started intents. Every service bound is destroyed after the test.
 */
package org.fenrevio.shrutibox.tambura

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.fenrevio.common.audio.pd.AudioSettingsDialog
import org.fenrevio.common.audio.pd.routeControllersToSession
import org.fenrevio.common.audio.pd.PdAudioManagerService
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.components.about.AboutActivity
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.common.views.MinableSeekBar
import org.fenrevio.shrutibox.LaunchApp
import org.fenrevio.shrutibox.R
import org.fenrevio.shrutibox.notification.ActivityRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen as a user drives it, started from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class TamburaActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper clock on by 100 ms, running work posted or due within that window.
     * Assertions that depend on posted work come after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Holds every service bound by start, so that stopAudio can destroy each one.
     */
    private val services = mutableListOf<PdAudioManagerService>()
    /**
     * The most recently bound service. Calling it before start throws, because last() fails on an
     * empty list.
     */
    private val service get() = services.last()

    /** The audio service, its session reachable by the screen's controller, then the screen. */
    private fun start(extras: Intent.() -> Unit = {}): ActivityController<TamburaActivity> {
        // The `!!` fails the test at once if the package has no launcher intent. Tests add extras
        // to this intent through the lambda.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        // single() requires exactly one bound media browser service, and the cast fails if that
        // service is of another type.
        services += LaunchApp.bindMediaBrowserServices(app).single() as PdAudioManagerService
        // Runs before the activity is built, so the screen's media controller finds this session
        // when it connects.
        routeControllersToSession(service.mediaSession)
        // setup() takes the activity through create, start and resume. The idle then lets work
        // posted during startup complete.
        return Robolectric.buildActivity(TamburaActivity::class.java, launch).setup().also { idle() }
    }

    private fun launch(): TamburaActivity = start().get()

    /** A user whose trial ran out long ago: the first run recorded at the epoch. */
    private fun freeUser() = AppInstanceJournal(LocalStorage(app, "org.fenrevio.app_instance_journal")).setFirstRunTimestamp(1L)

    /**
     * True while a fragment tagged premium_dialog is attached, whether or not its dialog is on
     * screen.
     */
    private fun TamburaActivity.premiumDialogShown() = supportFragmentManager.findFragmentByTag("premium_dialog") != null

    /** Pd is one per process: each test's audio services release it. */
    @After
    fun stopAudio() = services.forEach { it.onDestroy() }

    /**
     * The `!!` turns a missing view into an immediate failure at the call site, and V is taken as
     * given.
     */
    private fun <V : View> TamburaActivity.view(id: Int): V = findViewById<V>(id)!!

    /**
     * Sends only an ACTION_DOWN at (0, 0) with no UP. It reaches touch listeners without
     * performing a click, which is why the pa option below receives both touch and performClick.
     */
    private fun View.touch() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    @Test
    fun screenOpensWithToolbarPanelAndSheets() {
        val activity = launch()
        assertNotNull(activity.view<Toolbar>(R.id.appbar).menu.findItem(R.id.menuItem_premium))
        // 80 is the starting tempo, the same value the tempo icon resets to.
        assertEquals("80", activity.view<TextView>(R.id.tempo_value_text).text.toString())
        assertEquals(SwaraSthanam.PA.toSpannableString().toString(),
            activity.view<TextView>(R.id.swaram_first).text.toString())
        // BottomSheetBehavior.from throws if the view has no bottom-sheet behaviour, so every
        // sheet listed here must be set up.
        listOf(R.id.bottom_sheet_fetching_in_progress, R.id.bottom_sheet_connect_to_internet,
            R.id.bottom_sheet_trial_status, R.id.bottom_sheet_playback)
            .forEach { assertNotNull(BottomSheetBehavior.from(activity.view<View>(it))) }
    }

    @Test
    fun playOpensTheKattaiDialogAndStartsTheDroneWhoseKambisColourInTurn() {
        val activity = launch()
        val kambis = listOf(R.id.swaram_first, R.id.swaram_sa_1, R.id.swaram_sa_2, R.id.swaram_sa_3)
            .map { activity.view<TextView>(it) }
        // The flags are listed in the same order as the kambi views, so index k in a snapshot
        // belongs to flag k.
        val flags = activity.tamburaViewModel.run { listOf(kambi1Playing, kambi2Playing, kambi3Playing, kambi4Playing) }
        val turns = mutableListOf<List<Int>>()
        flags.forEach { flag ->
            flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Colours are captured at the moment a flag turns true. Changes to false are
                    // ignored, so each snapshot is one kambi's turn.
                    if (flag.get() == true) turns += kambis.map { it.currentTextColor }
                }
            })
        }
        // Taken before playback starts, for comparison with the accent colour.
        val idleColours = kambis.map { it.currentTextColor }

        activity.view<View>(R.id.kattai_icon).performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("kattai_selection"))
        assertEquals(PlaybackStateCompat.STATE_PLAYING,
            activity.mediaControllerObservable.blockingGet().playbackState.state)

        // One snapshot per kambi is expected within the idle window after the kattai click.
        assertEquals(4, turns.size)
        // The accent colour is the first kambi's colour during the first turn.
        val accent = turns[0][0]
        // At turn i only kambi i carries the accent. For example, turn 2 must read (other, accent,
        // other, other).
        turns.forEachIndexed { i, colours ->
            colours.forEachIndexed { k, colour -> assertEquals("kambi ${k + 1} at turn ${i + 1}", i == k, colour == accent) }
        }
        // The accent never appears while idle, so it marks playing only.
        assertTrue(idleColours.none { it == accent })

        // while playing, the premium button shows and opens the premium dialog; the playback button pauses
        activity.view<View>(R.id.premium_button).run { assertEquals(View.VISIBLE, visibility); performClick() }
        idle()
        assertTrue(activity.premiumDialogShown())
        // Pressing the playback button while playing moves the session to paused.
        activity.view<View>(R.id.playback_button).performClick()
        idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, activity.mediaControllerObservable.blockingGet().playbackState.state)

        // the chosen kattai shows on the panel
        val kattai = (activity.supportFragmentManager.findFragmentByTag("kattai_selection") as DialogFragment)
            .requireDialog().window!!.decorView
        kattai.requireViewById<View>(R.id.radio_kattai_5).performClick()
        // The first ImageButton among the toolbar's children is clicked after kattai 5 is chosen.
        val toolbar = kattai.requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        // The panel text starts with the chosen kattai number followed by a space.
        assertTrue(activity.view<TextView>(R.id.tempo_spannable_text).text.startsWith("5 "))
    }

    @Test
    fun firstSwaramSheetSetsTheSwaramAndLockedOptionsOpenThePremiumDialogForFree() {
        // The expired trial is recorded before launch, so the screen opens with the FREE tier.
        freeUser()
        val activity = launch()
        assertEquals(UserTier.FREE, activity.user.tier)
        activity.view<View>(R.id.swaram_first).performClick()
        idle()
        // The swaram_first click opens a bottom sheet, read here as the latest dialog.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        listOf(R.id.firstSwaram_ma1_lock, R.id.firstSwaram_sa_lock, R.id.firstSwaram_ni3_lock).forEach {
            assertEquals(app.getString(R.string.lock_contentDescription), sheet.findViewById<View>(it)!!.contentDescription)
        }

        // Touching a locked option opens the premium dialog and leaves the first swaram unchanged
        // at PA.
        sheet.findViewById<RadioButton>(R.id.firstSwaram_sa)!!.touch()
        idle()
        assertTrue(activity.premiumDialogShown())
        assertEquals(SwaraSthanam.PA, activity.tamburaViewModel.tamburaInputs.firstSwaram)

        // Choosing pa, which is already the value, keeps PA.
        sheet.findViewById<RadioButton>(R.id.firstSwaram_pa)!!.apply { touch(); performClick() }
        assertEquals(SwaraSthanam.PA, activity.tamburaViewModel.tamburaInputs.firstSwaram)
        // OK closes the sheet.
        sheet.findViewById<View>(R.id.firstSwaram_ok)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun tempoSeekBarButtonsAndResetWithItsToast() {
        val activity = launch()
        val inputs = activity.tamburaViewModel.tamburaInputs
        val seekBar = activity.view<MinableSeekBar>(R.id.tempo_seekBar).apply { value = 120 }
        // The change listener is called by hand with fromUser = true, and the inputs then follow
        // the bar to 120.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, seekBar.progress, true)
        assertEquals(120, inputs.tempo)
        activity.view<View>(R.id.tempo_increment_button).performClick()
        activity.view<View>(R.id.tempo_decrement_button).performClick()
        activity.view<View>(R.id.tempo_decrement_button).performClick()
        // The three buttons give 120 + 1 − 1 − 1 = 119.
        assertEquals(119, inputs.tempo)

        // Clicking the tempo icon resets the tempo to 80 and shows the reset toast with 80 filled
        // in.
        activity.view<View>(R.id.tempo_icon).performClick()
        idle()
        assertEquals(80, inputs.tempo)
        assertEquals("80", activity.view<TextView>(R.id.tempo_value_text).text.toString())
        assertEquals(app.getString(R.string.tempo_reset_intimation).format(80), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun durationSheetKeepsAFreeUserOnTheFreeDurationAndLockedOnesOpenThePremiumDialog() {
        freeUser()
        val activity = launch()
        // A free user starts on SHORTER, with its radio checked and its lock hidden.
        assertEquals(PlaybackDuration.SHORTER, activity.tamburaViewModel.playbackTimeViewModel.duration)
        assertTrue(activity.view<RadioButton>(R.id.playback_duration_shorter).isChecked)
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.playback_duration_shorter_lock).visibility)

        // Touching the free duration opens no premium dialog.
        activity.view<View>(R.id.playback_duration_shorter).touch()
        idle()
        assertFalse(activity.premiumDialogShown())
        mapOf(R.id.playback_duration_short to R.id.playback_duration_short_lock,
            R.id.playback_duration_medium to R.id.playback_duration_medium_lock,
            R.id.playback_duration_long to R.id.playback_duration_long_lock,
            R.id.playback_duration_nonstop to R.id.playback_duration_nonstop_lock).forEach { (radio, lock) ->
            assertEquals(View.VISIBLE, activity.view<View>(lock).visibility)
            activity.view<View>(radio).touch()
            idle()
            (activity.supportFragmentManager.findFragmentByTag("premium_dialog") as DialogFragment).dismiss()
            idle()
        }
        // None of the locked touches changed the duration.
        assertEquals(PlaybackDuration.SHORTER, activity.tamburaViewModel.playbackTimeViewModel.duration)
    }

    @Test
    fun menuItemsFireThePresentersIntentsAndDialogs() {
        val activity = launch()
        // The activity's shadow lets the test click toolbar menu items directly.
        val menu = shadowOf(activity)
        menu.clickMenuItem(R.id.menuItem_premium)
        idle()
        assertTrue(activity.premiumDialogShown())

        menu.clickMenuItem(R.id.about)
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        menu.clickMenuItem(R.id.share)
        // Share starts a chooser whose wrapped EXTRA_INTENT is the SEND intent.
        assertEquals(Intent.ACTION_SEND,
            shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val help = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.helpUrl)))
        // Gives the help VIEW intent an activity to resolve to under Robolectric.
        shadowOf(app.packageManager).addResolveInfoForIntent(help,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        menu.clickMenuItem(R.id.help)
        // The help item starts an activity for the help URL.
        assertEquals(help.data, shadowOf(app).nextStartedActivity.data)
        menu.clickMenuItem(R.id.feedbackMenu)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        menu.clickMenuItem(R.id.settings)
        idle()
        // The cast fails unless settings opened AudioSettingsDialog under the audio_settings tag.
        val settings = activity.supportFragmentManager.findFragmentByTag("audio_settings") as AudioSettingsDialog
        // the app volume sits in the settings, its seek bar bound to the VolumeManager
        val volume = settings.childFragmentManager.findFragmentById(R.id.volume_fragment)!!.requireView()
        assertTrue(volume.findViewById<SeekBar>(R.id.volume_seek_bar)!!.max > 0)
    }

    @Test
    fun resumeShowsThePremiumDialogTheIntentAsksForAheadOfADuePromo() {
        // The offer is made due before launch, so it is pending when the screen opens.
        makePremiumOfferDue()
        val controller = start { putExtra("show_premium_dialog", true) }
        val activity = controller.get()
        assertTrue(activity.premiumDialogShown())
        // The premium dialog asked for by the intent is shown first, and the due promo is held
        // back.
        assertNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))

        // On the next resume the held promo is shown.
        controller.pause().resume()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))
    }

    @Test
    fun aPushThatForbidsPromosOpensTheScreenWithoutTheDuePromoAndTheNextIntentAllowsIt() {
        makePremiumOfferDue()
        // ActivityRouter turns the route and JSON into an intent, whose extras are copied onto the
        // launch intent.
        val push = ActivityRouter().getIntent(app, "tambura", """{"show_premium_dialog": false, "allow_promo": false}""")
        val controller = start { putExtras(push) }
        val activity = controller.get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))

        // A new intent without those extras is delivered, and on resume the due promo appears.
        controller.pause().newIntent(Intent(app, TamburaActivity::class.java)).resume()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))
    }

    @Test
    fun thePremiumIntentOfTheAudioServiceReachesTheOpenScreenAndShowsThePremiumDialog() {
        val controller = start()
        assertFalse(controller.get().premiumDialogShown())
        // The service's show_premium command starts TamburaActivity with an intent, picked up
        // below from the started activities.
        service.mediaSession.controller.sendCommand("show_premium", null, null)
        idle()
        val premium = shadowOf(app).nextStartedActivity
        assertEquals(TamburaActivity::class.java.name, premium.component!!.className)
        // Delivering that intent to the open screen through onNewIntent, then resuming, shows the
        // premium dialog.
        controller.pause().newIntent(premium).resume()
        idle()
        assertTrue(controller.get().premiumDialogShown())
    }

    @Test
    fun resumeShowsThePremiumDialogOnceAFreeUsersTimedPlaybackHasEnded() {
        freeUser()
        val controller = start()
        val activity = controller.get()
        activity.view<View>(R.id.kattai_icon).performClick()
        idle()
        // the free ten minutes have run out: the timer pauses the session
        activity.tamburaViewModel.playbackTimeViewModel.run { duration = PlaybackDuration.SHORTER; elapsedSeconds = 600 }
        service.mediaSession.controller.transportControls.pause()
        idle()
        // The pause alone, while the screen stays resumed, does not show the dialog. It appears
        // after the following pause and resume.
        assertFalse(activity.premiumDialogShown())
        controller.pause().resume()
        idle()
        assertTrue(activity.premiumDialogShown())
    }

    @Test
    fun backPressShowsADuePromoInsteadOfLeaving() {
        val activity = launch()
        assertNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))
        // The offer is made due only after launch, so none is showing until the back press.
        makePremiumOfferDue()
        activity.onBackPressed()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("promo_premium_offer"))
        // The back press shows the promo and keeps the screen open.
        assertFalse(activity.isFinishing)
    }

    /** Three launches and two days after the first, the premium offer is due (remote config defaults). */
    private fun makePremiumOfferDue() = LocalStorage(app, "org.fenrevio.promos").run {
        // Writes to the same store the promo logic reads. It must be in place before the check on
        // launch, resume or back press.
        putInt("promo_launch_count", 3)
        putLong("promo_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
    }
}
