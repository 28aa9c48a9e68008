/*
 * Base presenter for an audio app's about screen and menus. A subclass names its features by
 * calling the protected setup methods from setupComponents, which the init block runs once during
 * construction; each call records a string tag, and setupArtwork also keeps the art styles. The
 * menu handler and the licence and text builders read those tags through hasPart, together with
 * the engine override in pdConfig. Feedback goes through a three-item chooser whose first item
 * attaches an audio diagnostics report.
 */
package org.fenrevio.common.audio

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.fenrevio.common.audio.analytics.Analytics
import org.fenrevio.common.audio.focus.AudioDiagnostics
import org.fenrevio.common.audio.pd.AudioEngine
import org.fenrevio.common.audio.pd.AudioSettingsDialog
import org.fenrevio.common.audio.pd.PdAudioManagerService
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.ActionSource.ShareTarget
import org.fenrevio.common.components.ArtStyle
import org.fenrevio.common.components.ButtonIds
import org.fenrevio.common.components.StringIds
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.ragasiyam.PremiumFeedback

/**
 * The presenter of an audio app: its setup steps name the parts the app has (run once, from the
 * constructor), and the licences and the feedback menu follow from them.
 */
abstract class UiLauncher(
    context: Context,
    appInfo: AppInfo,
    private val pdConfig: PdConfig,
    analytics: Analytics,
    premiumDialogLauncher: PremiumDialogLauncher,
    config: CloudPromoBase<*, *>,
    warmUpChromeTabs: Boolean
) : AbstractAboutPresenter(context, appInfo, analytics, premiumDialogLauncher, config, warmUpChromeTabs) {

    /**
     * Tags recorded by the setup methods; as a set it ignores repeats, so calling one setup method
     * twice records its tag once.
     */
    private val parts = LinkedHashSet<String>()
    /**
     * Stays empty unless setupArtwork runs; it is spread into addFontLicenses when the licences
     * are built.
     */
    private var artStyles: Array<out ArtStyle> = emptyArray()

    /**
     * Must follow the two properties above, because Kotlin runs initializers and init blocks in
     * declaration order and setupComponents would otherwise meet a null set. It runs before any
     * subclass property is initialized, so setupComponents cannot rely on those properties.
     */
    init {
        setupComponents()
    }

    /** Runs the setup steps of the app's parts. */
    protected abstract fun setupComponents()

    protected abstract fun releaseComponents()

    fun hasPart(part: String): Boolean = part in parts

    protected fun setupPlayback() { parts += "playback" }
    protected fun setupVolume() { parts += "volume" }
    protected fun setupPitch() { parts += "pitch" }
    protected fun setupScale() { parts += "scale" }
    protected fun setupTempo() { parts += "tempo" }
    protected fun setupTimer() { parts += "timer" }
    protected fun setupSounds() { parts += "sounds" }
    protected fun setupFineTuning() { parts += "fine_tuning" }
    protected fun setupNotes() { parts += "notes" }

    /**
     * Records "drones" plus one tag per enabled drone; setupDrones(true, false, true) gives
     * drones, drone_1 and drone_3, so hasPart("drone_2") is false.
     */
    protected fun setupDrones(first: Boolean, second: Boolean, third: Boolean) {
        parts += "drones"
        if (first) parts += "drone_1"
        if (second) parts += "drone_2"
        if (third) parts += "drone_3"
    }

    protected fun setupPresets() { parts += "presets" }
    protected fun setupSettings() { parts += "settings" }

    protected fun setupMenu(premiumMenu: Boolean, supportMenu: Boolean) {
        parts += "menu"
        if (premiumMenu) parts += "premium_menu"
        if (supportMenu) parts += "support_menu"
    }

    protected fun setupHelp() { parts += "help" }
    protected fun setupPremium() { parts += "premium" }
    protected fun setupRatingPrompt() { parts += "rating_prompt" }
    protected fun setupShare() { parts += "share" }
    protected fun setupFeedback() { parts += "feedback" }
    protected fun setupAbout() { parts += "about" }
    protected fun setupNotification() { parts += "notification" }
    protected fun setupBackgroundPlay() { parts += "background_play" }
    protected fun setupScreenAwake() { parts += "screen_awake" }

    protected fun setupArtwork(vararg styles: ArtStyle) {
        parts += "artwork"
        artStyles = styles
    }

    protected fun setupPromos() { parts += "promos" }
    protected fun setupAnalytics() { parts += "analytics" }

    /** Stops the audio service, which ends playback and releases the engine. */
    protected fun releaseAudio() {
        // stopService needs only the presenter's context, not an activity; when the service is not
        // running there is nothing to stop.
        context.stopService(Intent(context, PdAudioManagerService::class.java))
    }

    /** The audio settings' launch button: opens the app's main screen. */
    fun openFromAudioSettings() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then nothing starts. FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is
        // not an activity.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /** The settings item opens the audio settings of an app that has them. */
    override fun onMenuItemSelected(position: Int, context: AppCompatActivity, feedback: PremiumFeedback?) {
        // The settings position falls through to the base handling when the app recorded no
        // "settings" part, as does every other position.
        if (position == ButtonIds.settings && hasPart("settings")) {
            AudioSettingsDialog.showSettingsDialog(context.supportFragmentManager)
        } else super.onMenuItemSelected(position, context, feedback)
    }

    /** The feedback email carries the audio engine and sample rate the service starts with. */
    override fun sendFeedback() {
        sendFeedbackWithDetails(AudioDiagnostics.buildReport(context, pdConfig.audioGlueOverride, pdConfig.sampleRateOverride))
    }

    /** Feedback with the app and device details, a plain email, or the help page. */
    override fun showFeedbackMenu(context: AppCompatActivity) {
        // The item order fixes the index mapping in the click handler: 0 details, 1 plain email,
        // anything else the help page.
        AlertDialog.Builder(context)
            .setTitle(StringIds.feedbackChooser)
            .setItems(arrayOf(context.getString(StringIds.feedbackMenuDetails),
                context.getString(StringIds.feedbackMenuEmail),
                context.getString(StringIds.feedbackMenuHelp))) { _, which ->
                when (which) {
                    0 -> sendFeedback()
                    1 -> sendEmptyEmail()
                    else -> openHelp(ShareTarget.Menu)
                }
            }
            .create()
            .show()
    }

    override fun initLicensesBuilder() {
        if (hasPart("playback")) {
            addPureDataLicenses()
            // The Oboe licence follows the configured engine override, not the parts: an app with
            // playback and override OBOE_STREAM gets Pure Data, Oboe and ReLinker; with any other
            // value only Pure Data and ReLinker.
            if (pdConfig.audioGlueOverride == AudioEngine.OBOE_STREAM) {
                addOboeLicense()
            }
            addReLinkerLicense()
        }
        addRxLicenses(false, false, false)
        addDaggerLicenses()
        addTimberLicense()
        addGsonLicense()
        addEventBusLicense()
        // Checkout and Konfetti licences only for apps that recorded "premium", the job licence
        // only with "notification"; the unconditional calls list their libraries for every app.
        if (hasPart("premium")) {
            addCheckoutLicense()
            addKonfettiLicense()
        }
        if (hasPart("notification")) {
            addAndroidJobLicense()
        }
        addToastyLicense()
        addMaterialIconsLicenses()
        addFontLicenses(*artStyles)
    }

    override fun initTextBuilder() {
        if (hasPart("drones")) {
            addTamburaLicense()
        }
    }
}
