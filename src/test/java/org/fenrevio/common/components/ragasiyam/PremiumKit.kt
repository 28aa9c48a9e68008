/*
 * Builds the app's premium-related objects from one Application and a name, each after the objects
 * it needs. Tests get a billing view model, fetch manager, trial and offer managers and a dialog
 * wired as in the app. The name suffixes the journal, offer, trial and inventory-job names and the
 * device id, so kits with different names keep their stores apart, while kits with the same name
 * share them. The init block must precede the properties, since Kotlin runs initialisers in
 * declaration order and later ones use FirebaseApp and JobManager. inject() copies these objects
 * into a PremiumBuyDialogFragment.
 */
package org.fenrevio.common.components.ragasiyam

import android.app.Application
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.appcompat.app.AppCompatActivity
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.ActionSource
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.appinfo.AppSource
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.cloud.FirebaseCloudClock
import org.fenrevio.common.components.cloud.InventoryJob
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.notification.TopicsSubscriber
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel
import org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel
import org.fenrevio.shrutibox.premium.PremiumProductConfig
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.fenrevio.shrutibox.saavi.Saavi
import org.solovyev.android.checkout.Billing

/**
 * The app's premium parts joined as the app joins them, over the real Checkout with the key from
 * Saavi's native library (the stand-in holds none), for tests.
 */
class PremiumKit(val app: Application, name: String) {
    init {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        JobManager.create(app)
        // This writes the process-wide Android id, so building a kit mid-test changes the id seen
        // by every object created after it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-$name")
    }

    val journal = AppInstanceJournal(LocalStorage(app, "journal_$name"))
    val user = User(journal, true)
    val timeSource = TimeSource()
    val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig())
    /**
     * Product ids are read from the remote config once, when the kit is built.
     */
    val productConfig = PremiumProductConfig(config.getProductIds())
    private val analytics = FirebaseAnalytics.getInstance(app)
    val appInfo = AppInfo(AppSource.SHRUTIBOX, 40, "2.4.5")
    /**
     * Its dialog is always a new PremiumBuyDialogFragment.
     */
    val launcher = object : PremiumDialogLauncher() {
        override fun createPremiumDialog() = PremiumBuyDialogFragment()
    }
    /**
     * The three overrides do nothing, so no feedback menu, licenses or text builder is set up.
     */
    val uiLauncher = object : AbstractAboutPresenter(app, appInfo, ActionSource(analytics), launcher, config, false) {
        override fun showFeedbackMenu(context: AppCompatActivity) {}
        override fun initLicensesBuilder() {}
        override fun initTextBuilder() {}
    }

    /**
     * Checkout's Billing with Saavi's three key parts joined, as the app builds it (the stand-in's
     * parts are no key: nothing verifies).
     */
    val billing = Billing(app, object : Billing.DefaultConfiguration() {
        override fun getPublicKey() =
            Saavi(app).run { podhuNative() + podhuKadavuNative() + podhuUppuNative() }
    })

    /**
     * The offer manager and the trial manager below both take this clock, so they read time
     * through one clock and one journal.
     */
    private val clock = FirebaseCloudClock(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(),
        DeviceInfo(app), journal, false)
    val offerManager = OfferManager(clock, config, timeSource, journal, LocalStorage(app, "offers_$name"))
    val inappProductInventory = InappProductInventory(app, journal, timeSource, productConfig)
    /**
     * The resolver answers 3 for every sku, so no sku's type depends on the device.
     */
    val billingVM = BillingViewModel(appInfo, productConfig, billing, inappProductInventory,
        SubscriptionInventory(productConfig), true, user,
        object : SkuTypeResolverBase(DeviceInfo(app)) { override fun resolveSkuType(sku: String) = 3 },
        uiLauncher, PremiumFeedback(uiLauncher, PremiumAnalytics(analytics)), journal, offerManager,
        PremiumAnalytics(analytics),
        TopicsSubscriber(app, FirebaseMessaging.getInstance(), 40, 21, 1))
    val trialVM = TrialViewModel(app, journal, timeSource)
    val cloudState = CloudState(journal)
    /**
     * The creator builds an InventoryJob only for this kit's own tag, which is the tag passed
     * next, so kits with different names register different jobs.
     */
    val fetchManager = FetchManager(journal, billingVM, offerManager,
        JobCreator { tag -> if (tag == "inventory_$name") InventoryJob(billingVM) else null }, "inventory_$name",
        TrialManager(clock, config, timeSource, journal, LocalStorage(app, "trials_$name")), trialVM)
    val busyFlag = BusyFlag()
    /**
     * The session tag carries the kit's name, so each kit gets its own media session.
     */
    val playbackTimer = PlaybackTimer(MediaSessionCompat(app, "test_$name"), MediaMetadataCompat.Builder(), config)
    val premiumFeaturesVM = PremiumFeaturesViewModel(user, playbackTimer, busyFlag, config)
    val trialStatusVM = BottomSheetTrialStatusViewModel(app, user, trialVM)

    /** Sets the dialog's members as the app's injector does. */
    fun inject(dialog: PremiumBuyDialogFragment) {
        // Each member the dialog reads is set here: premiumStatusVM gets the trial-status view
        // model, fetchVM the CloudState, and each call builds a new PremiumDialogAnalytics.
        dialog.billingVM = billingVM
        dialog.uiLauncher = uiLauncher
        dialog.user = user
        dialog.premiumDialogAnalytics = BasePremiumDialog.PremiumDialogAnalytics(analytics)
        dialog.premiumStatusVM = trialStatusVM
        dialog.fetchVM = cloudState
        dialog.premiumFeaturesVM = premiumFeaturesVM
        dialog.fetchManager = fetchManager
        dialog.inappProductInventory = inappProductInventory
        dialog.trialVM = trialVM
    }
}
