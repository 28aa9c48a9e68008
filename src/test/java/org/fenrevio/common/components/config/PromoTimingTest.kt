/*
 * Exercises PromoTiming's rules for when a promo dialog appears. A promo waits for a number of
 * days and launches, is snoozed by "later", is stopped for good by "never", and is gated by its
 * own condition. Each launch() builds a fresh PromoTiming over one shared store and TimeSource, as
 * a new start of the screen would, so every count and date must come from the store. daysLater()
 * moves the recorded time. answer() finds the shown dialog by its promo id and clicks one button,
 * draining the looper before and after so the fragment is attached and the click's effects are
 * stored.
 */
package org.fenrevio.common.components.config

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.StringIds
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.common.components.util.TimeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoTimingTest {

    /** A screen that injects nothing into its promo dialogs. */
    class Host : AppCompatActivity(), HasAndroidInjector {
        /**
         * An injector that does nothing lets the dialogs' injection go through with no graph
         * behind it.
         */
        override fun androidInjector() = AndroidInjector<Any> { }
    }

    /**
     * The dialog is built only through promoBuilder, so the neutral and negative buttons the tests
     * click come from it.
     */
    class RatePromo : PromoDialog() {
        override fun buildDialog(): AlertDialog =
            promoBuilder(StringIds.promoRateTitle, StringIds.promoRateMessage, StringIds.promoRate).create()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val storage = LocalStorage(app, "promo")
    private val clock = TimeSource()
    /**
     * setup() takes the activity through create, start and resume, so dialogs can be shown on it.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Runs 100 ms of looper time rather than only the tasks already due, so short delayed posts
     * from the dialogs also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** One launch of the screen: its promos added, then start(). */
    private fun launch(vararg promos: Pair<String, Callable<Boolean>>) = PromoTiming(storage, clock).apply {
        // 2 days and 3 launches to wait, 5 days of snooze
        promos.forEach { (id, condition) -> addConditionalPromo(id, RatePromo::class.java, 2, 3, 5, condition) }
        // Force-show is off, so only the wait, snooze and condition rules decide.
        setForceShow(false)
        start()
    }

    /**
     * The time is set, not added: daysLater(6) after daysLater(2) means day 6, which the test
     * counts as 4 days after the "later" given on day 2.
     */
    private fun daysLater(days: Long) { clock.recordTime(TimeUnit.DAYS.toMillis(days)) }

    private fun answer(promoId: String, button: Int) {
        idle()
        val promo = host.supportFragmentManager.findFragmentByTag(promoId) as PromoDialog
        (promo.requireDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun promoShowsAfterItsWaitIsSnoozedByLaterAndStoppedByNever() {
        val rate = "promo_rate" to Callable { true }
        // These two launches and the one on the next line make the three launches the wait asks
        // for.
        launch(rate); launch(rate)
        assertFalse(launch(rate).showPromo(host, true, false))   // 3 launches, but day 0
        daysLater(2)
        val timing = launch(rate)
        assertFalse(timing.showPromo(host, true, true))   // not while playing
        assertTrue(timing.showPromo(host, true, false))
        answer("promo_rate", DialogInterface.BUTTON_NEUTRAL)   // later

        daysLater(6)   // 4 days after "later"
        // Day 6 is only 4 days after the "later" on day 2, inside the 5-day snooze.
        assertFalse(launch(rate).showPromo(host, true, false))
        daysLater(8)
        // Day 8 is 6 days after the "later", so the snooze is over.
        assertTrue(launch(rate).showPromo(host, true, false))
        answer("promo_rate", DialogInterface.BUTTON_NEGATIVE)   // never

        daysLater(100)
        // Day 100 is 92 days after the "never" on day 8, and the promo still stays hidden.
        assertFalse(launch(rate).showPromo(host, true, false))
        // The count is two, for the showings on day 2 and day 8; the refused calls are not
        // counted.
        assertEquals(2L, storage.getLong("promo_rate_shown_count", 0))
    }

    @Test
    fun premiumPromosFollowTierAndHasBoughtBefore() {
        // the two premium promos with the screen's conditions
        val journal = AppInstanceJournal(LocalStorage(app, "journal"))
        val user = User(journal, true)
        // The two conditions differ only in hasBoughtBefore, so at most one premium promo is
        // eligible at any launch.
        val offer = "promo_premium_offer" to Callable { user.tier != UserTier.PREMIUM && !journal.hasBoughtBefore() }
        val premium = "promo_premium" to Callable { user.tier != UserTier.PREMIUM && journal.hasBoughtBefore() }
        // Three launches, then day 3, meet the 2-day and 3-launch wait for both promos.
        repeat(3) { launch(offer, premium) }
        daysLater(3)

        assertTrue(launch(offer, premium).showPromo(host, true, false))
        idle()
        assertNotNull(host.supportFragmentManager.findFragmentByTag("promo_premium_offer"))
        answer("promo_premium_offer", DialogInterface.BUTTON_NEGATIVE)

        // The offer's prohibit key is cleared, and bought_before is written straight into the
        // journal's store under the journal's own name. The offer condition now fails and the
        // premium promo's condition holds.
        storage.putBoolean("promo_premium_offer_prohibit", false)
        LocalStorage(app, "journal").putBoolean("bought_before", true)
        assertTrue(launch(offer, premium).showPromo(host, true, false))
        idle()
        assertNotNull(host.supportFragmentManager.findFragmentByTag("promo_premium"))
        answer("promo_premium", DialogInterface.BUTTON_NEUTRAL)

        daysLater(30)
        journal.setPremiumGranted(true)
        // Premium is granted, so both conditions fail and no promo shows, even on day 30.
        assertFalse(launch(offer, premium).showPromo(host, true, false))
    }
}
