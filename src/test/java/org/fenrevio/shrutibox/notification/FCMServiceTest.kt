/*
 * Drives FCMService.onMessageReceived with a hand-built RemoteMessage and checks the posted
 * notification and the intent it opens. It also checks how ActivityRouter maps route types to
 * activities and intents. The service is built but not created, so the helper sets its fields
 * through the FCMServiceInjector setters and assigns analytics directly. One journal is shared by
 * the cloud clock and the offer manager. The notification's content intent is unwrapped from its
 * PendingIntent through the shadow to check target, extras and flags.
 */
package org.fenrevio.shrutibox.notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.components.cloud.FirebaseCloudClock
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.fenrevio.shrutibox.tambura.TamburaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One router is both given to the service and tested directly, so both tests exercise the same
     * routing.
     */
    private val router = ActivityRouter()

    /** The service with the fields the DI component sets. */
    private fun service(): FCMService {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // built but not created: onCreate would ask the application for its injector
        val service = Robolectric.buildService(FCMService::class.java).get()
        // The clock and the offer manager read and write this one journal.
        val journal = AppInstanceJournal(LocalStorage(app, "journal"))
        val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig<Feature>())
        FCMServiceInjector.setTimeSource(service, TimeSource())
        FCMServiceInjector.setRemoteConfig(service, config)
        FCMServiceInjector.setActivityRouter(service, router)
        FCMServiceInjector.setOfferManager(service, OfferManager(FirebaseCloudClock(FirebaseAuth.getInstance(),
            FirebaseDatabase.getInstance(), DeviceInfo(app), journal, false), config, TimeSource(), journal, LocalStorage(app, "offers")))
        service.analytics = NotificationAnalytics(FirebaseAnalytics.getInstance(app))
        return service
    }

    @Test
    fun aPremiumPushPostsANotificationThatOpensTheTamburaWithThePremiumDialog() {
        // "type" is the route key the service and router resolve; the "gcm.n." keys carry the
        // notification's title and body read back below.
        val message = RemoteMessage(Bundle().apply {
            putString("type", "premium")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Premium")
            putString("gcm.n.body", "A third off today")
        })
        service().onMessageReceived(message)

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Premium", shadowOf(posted).contentTitle)
        assertEquals("A third off today", shadowOf(posted).contentText)
        // savedIntent is the intent the PendingIntent wraps, which is what the tap would start.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(TamburaActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("show_premium_dialog", false))
        // Read with a default of true, so false proves the extra was set explicitly to false.
        assertFalse(intent.getBooleanExtra("allow_promo", true))
        // Flags are compared exactly: any further flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun eachRouteTypeResolvesAsTheRouterSays() {
        assertEquals(TamburaActivity::class.java, router.getActivityFor("tambura"))
        assertEquals(TamburaActivity::class.java, router.getActivityFor("premium"))
        assertEquals(ActionActivity::class.java, router.getActivityFor("action"))
        // A null type falls back to the tambura screen.
        assertEquals(TamburaActivity::class.java, router.getActivityFor(null))

        // a "tambura" payload brings its own flags, absent ones default
        val tambura = router.getIntent(app, "tambura", """{"show_premium_dialog": true}""")
        assertTrue(tambura.getBooleanExtra("show_premium_dialog", false))
        // Read with a default of false, so true shows the router put allow_promo even though the
        // payload left it out.
        assertTrue(tambura.getBooleanExtra("allow_promo", false))
        val action = router.getIntent(app, "action", null)
        assertEquals(ActionActivity::class.java.name, action.component!!.className)
        // The action intent carries no extras: either no bundle at all or an empty one.
        assertTrue(action.extras == null || action.extras!!.isEmpty)
    }
}
