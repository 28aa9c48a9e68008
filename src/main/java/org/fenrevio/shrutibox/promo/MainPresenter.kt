/*
 * Wires this app's dependencies into UiLauncher, with PromoRemoteConfig as its config. Its
 * setupComponents override calls the base class's setup steps in one fixed sequence, and
 * releaseComponents undoes only the audio part.
 */
package org.fenrevio.shrutibox.promo

import android.content.Context

import org.fenrevio.common.audio.UiLauncher
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.analytics.Analytics
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.ArtStyle
import org.fenrevio.common.components.appinfo.AppInfo

class MainPresenter(
        context: Context,
        appInfo: AppInfo,
        config: PromoRemoteConfig,
        pdConfig: PdConfig,
        analytics: Analytics,
        premiumDialogLauncher: PremiumDialogLauncher)
    : UiLauncher(
        context,
        appInfo,
        pdConfig,
        analytics,
        premiumDialogLauncher,
        config,
        false) {

    /**
     * The steps run top to bottom in a single pass, so setupAnalytics runs after every other
     * component has been set up.
     */
    override fun setupComponents() {
        setupPlayback()
        setupVolume()
        setupPitch()
        setupScale()
        setupTempo()
        setupTimer()
        setupSounds()
        setupFineTuning()
        setupNotes()
        setupDrones(true, true, true)
        setupPresets()
        setupSettings()
        setupMenu(true, true)
        setupHelp()
        setupPremium()
        setupRatingPrompt()
        setupShare()
        setupFeedback()
        setupAbout()
        setupNotification()
        setupBackgroundPlay()
        setupScreenAwake()
        setupArtwork(ArtStyle.Sail, ArtStyle.CartoonistHand)
        setupPromos()
        setupAnalytics()
    }

    /**
     * Only audio is released here; none of the other components set up above has a matching
     * release call in this method.
     */
    override fun releaseComponents() {
        releaseAudio()
    }
}
