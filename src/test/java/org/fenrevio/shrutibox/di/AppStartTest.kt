/*
 * Starts the real App under Robolectric and checks its dependency graph. It covers the job
 * creator's tags, the offer manager shared by FCM services, ActionActivity's redirect,
 * AboutActivity's setup and TamburaActivity's injector. The last test injects the activity by
 * hand, then each fragment or dialog it hosts, and checks they all get the activity's own billing
 * view model.
 */
package org.fenrevio.shrutibox.di

import org.fenrevio.common.audio.kattai.KattaiDialogFragment
import org.fenrevio.common.audio.pd.AudioSettingsDialog
import org.fenrevio.common.audio.volume.VolumeFragment
import org.fenrevio.common.components.about.AboutActivity
import org.fenrevio.common.components.cloud.OfferAndTrialFetcher
import org.fenrevio.common.components.config.PromoBannerDialog
import org.fenrevio.common.components.config.PromoOfferDialog
import org.fenrevio.common.components.config.PromoSubscriptionDialog
import org.fenrevio.common.components.config.PromoTrialDialog
import org.fenrevio.common.components.config.PromoUpgradeDialog
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.shrutibox.notification.FCMService
import org.fenrevio.shrutibox.notification.OfferNotificationManager
import org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment
import org.fenrevio.shrutibox.tambura.TamburaActivity
import org.fenrevio.shrutibox.viewmodel.PromoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The cast fails if the manifest's application class is not App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun appInjectsItselfAndItsJobCreatorMakesTheAppsJobs() {
        // Known tags map to their job types; "inventory_fetcher_tambura" has no job here and gives
        // null.
        assertTrue(app.jobCreator.create("offer_reminder") is OfferNotificationManager)
        assertTrue(app.jobCreator.create("offer_and_trial_fetcher") is OfferAndTrialFetcher<*, *>)
        assertNull(app.jobCreator.create("inventory_fetcher_tambura"))
    }

    @Test
    fun fcmServicesShareTheGraphsOfferManager() {
        val first = Robolectric.buildService(FCMService::class.java).create().get()
        val second = Robolectric.buildService(FCMService::class.java).create().get()
        // Two separately created services holding the same instance shows the offer manager is
        // scoped to the graph, not to each service.
        assertSame(first.offerManager, second.offerManager)
    }

    @Test
    fun actionActivityOpensTheMainScreen() {
        // Creating ActionActivity is enough for it to start TamburaActivity, read from the shadow
        // app's queue of started activities.
        Robolectric.buildActivity(ActionActivity::class.java).create()
        assertEquals(TamburaActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutActivityStarts() {
        // Passes if create, start and resume throw nothing.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
    }

    @Test
    fun tamburaActivityInjectorInjectsItsFragmentsWithThePerActivityBilling() {
        // Built but not created, so the activity is injected explicitly here before its injector
        // is asked for fragments.
        val activity = Robolectric.buildActivity(TamburaActivity::class.java).get()
        app.androidInjector().inject(activity)
        val injector = activity.androidInjector()
        // Each inject fails if the activity's injector has no binding for that type, so the list
        // checks every one is wired.
        listOf(VolumeFragment(), KattaiDialogFragment(), AudioSettingsDialog(), PromoTrialDialog(),
            PromoSubscriptionDialog(), PromoUpgradeDialog(), PromoOfferDialog(), PromoBannerDialog())
            .forEach { injector.inject(it) }
        val buyDialog = PremiumBuyDialogFragment().also { injector.inject(it) }
        val debugDialog = PromoViewModel().also { injector.inject(it) }
        // The same instance in the activity and both dialogs means the billing view model is
        // created once per activity.
        assertSame(activity.billingVM, buyDialog.billingVM)
        assertSame(activity.billingVM, debugDialog.billingVM)
    }
}
