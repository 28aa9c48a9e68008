/*
 * Builds a MainPresenter with a fixed AppInfo, a real PdConfig and a launcher whose premium dialog
 * is an empty DialogFragment. It drives onMenuItemSelected for each ButtonIds entry and reads each
 * started intent from the shadow app. About opens AboutActivity, and feedback and share go through
 * a chooser whose inner intent is checked. Help opens the help URL once an activity is registered
 * to resolve it, and the dialog item shows an AlertDialog. A second test checks that the feedback
 * mail carries the audio report built from pdConfig.
 */
package org.fenrevio.shrutibox.promo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.fenrevio.common.audio.AudioChannelConfig
import org.fenrevio.common.audio.analytics.Analytics
import org.fenrevio.common.audio.pd.AppAudioConfig
import org.fenrevio.common.audio.pd.AudioBehavior
import org.fenrevio.common.audio.pd.DeviceAudioConfig
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.pd.PdPatch
import org.fenrevio.common.components.ButtonIds
import org.fenrevio.common.components.about.AboutActivity
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.appinfo.AppSource
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.PremiumAnalytics
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.ragasiyam.PremiumFeedback
import org.fenrevio.shrutibox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    class Host : AppCompatActivity()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created as a field initializer, so each test method gets its own set-up host activity.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val pdConfig = PdConfig(app, AppAudioConfig(AudioChannelConfig.DEFAULT, AudioBehavior.STATIC),
        DeviceAudioConfig(false), LocalStorage(app, "audio"), PdPatch.TAMBURA)

    private fun presenter(): MainPresenter {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val launcher = object : PremiumDialogLauncher() {
            override fun createPremiumDialog() = DialogFragment()
        }
        /**
         * The 40 and "2.4.5" given here reappear in the feedback mail's first line, "Shruti Box:
         * 40 (2.4.5)".
         */
        return MainPresenter(app, AppInfo(AppSource.SHRUTIBOX, 40, "2.4.5"),
            PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig()), pdConfig,
            Analytics(FirebaseAnalytics.getInstance(app)), launcher)
    }

    /**
     * Runs main-looper tasks posted with delays of up to 100 ms, which the dialogs below need
     * before they are looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Each call removes one started activity from the queue, so reads must follow the order of the
     * menu selections.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** The intent inside a chooser. */
    private fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun menuItemsFireThePresentersIntentsAndDialogs() {
        val presenter = presenter()
        val feedback = PremiumFeedback(presenter, PremiumAnalytics(FirebaseAnalytics.getInstance(app)))

        presenter.onMenuItemSelected(ButtonIds.about, host, feedback)
        assertEquals(AboutActivity::class.java.name, started().component!!.className)

        presenter.onMenuItemSelected(ButtonIds.feedback, host, feedback)
        val mail = started().chosen()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Shruti Box: 40 (2.4.5)\nDevice: "))

        // share shares the app link (it used to open the store)
        presenter.onMenuItemSelected(ButtonIds.share, host, feedback)
        val share = started().chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Try Shruti Box: " + app.getString(R.string.app_source_shrutibox_web_url),
            share.getStringExtra(Intent.EXTRA_TEXT))

        val helpUrl = app.getString(R.string.helpUrl)
        // Registered before help is selected so the VIEW intent for the help URL has an activity
        // to resolve to under Robolectric's package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        presenter.onMenuItemSelected(ButtonIds.help, host, feedback)
        assertEquals(Uri.parse(helpUrl), started().data)

        presenter.onMenuItemSelected(ButtonIds.dialog, host, feedback)
        idle()
        // The cast fails if the latest dialog shown is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE))

        presenter.showPremiumDialog(host)
        idle()
        // The launcher adds its dialog under the "premium_dialog" tag; only its presence is
        // checked, since the dialog is an empty DialogFragment.
        assertNotNull(host.supportFragmentManager.findFragmentByTag("premium_dialog"))
    }

    @Test
    fun feedbackEmailCarriesTheAudioReport() {
        // A null feedback is accepted for this item; the mail is still sent through a chooser.
        presenter().onMenuItemSelected(ButtonIds.feedback, host, null)
        val text = started().chosen().getStringExtra(Intent.EXTRA_TEXT)!!
        // The report must name pdConfig's sample rate override and the new audio engine on
        // consecutive lines.
        assertTrue(text.contains("Current samplerate: " + pdConfig.sampleRateOverride + "\nAudio Engine: New Engine"))
    }
}
