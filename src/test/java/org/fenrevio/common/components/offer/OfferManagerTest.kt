/*
 * Walks one offer through OfferManager: it is created from a first-run time and the current time,
 * then selected, committed with its reminder job, and expired. The remote-config defaults load in
 * the background, so the test first polls the main looper until the offer percentage is non-zero.
 * The assertions then rely on these rules. An offer runs 72 hours from the first run at 30 %. No
 * offer is made for a clock more than five minutes behind the first run. Committing stores the
 * offer and schedules a reminder under OfferScheduler.TAG.
 */
package org.fenrevio.common.components.offer

import android.os.Looper
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.cloud.FirebaseCloudClock
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferManagerTest {

    @Test
    fun anOfferIsCreatedSelectedAndExpiresAsTheRulesSay() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        JobManager.create(context)
        val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig<Feature>())
        // the shipped defaults (30 % for 72 hours) are stored in the background
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops once a non-zero percentage shows the defaults are stored, or after ten
        // seconds of wall time; if they never load, the later percentage checks fail.
        while (config.offerPercentage() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val journalStore = LocalStorage(context, "journal_offers")
        val journal = AppInstanceJournal(journalStore)
        val clock = FirebaseCloudClock(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(),
            DeviceInfo(context), journal, false)
        val offers = OfferManager(clock, config, TimeSource(), journal, LocalStorage(context, "offers"))

        val now = System.currentTimeMillis()
        val firstRun = now - TimeUnit.HOURS.toMillis(1)
        // a clock more than five minutes behind the first run, or an offer already over: none
        assertTrue(offers.createOffer(firstRun, firstRun - TimeUnit.MINUTES.toMillis(6), config).isNullOffer)
        // The first run is 73 hours back, so its 72-hour window closed an hour ago.
        assertTrue(offers.createOffer(now - TimeUnit.HOURS.toMillis(73), now, config).isNullOffer)

        val offer = offers.createOffer(firstRun, now, config)
        assertEquals(30, offer.percentage())
        // The start is now, while the end is tied to the first run: one hour back plus 72 hours
        // leaves 71 hours of offer.
        assertEquals(Date(now), offer.startDate())
        assertEquals(Date(firstRun + TimeUnit.HOURS.toMillis(72)), offer.endDate())

        assertNull(offers.selectOffer())   // nothing stored, none shown yet
        assertTrue(offers.commitOffer(offer))
        // commitOffer returns true, and the committed offer is what selectOffer returns next.
        assertEquals(offer, offers.selectOffer())
        // the reminder comes a day before the end
        val reminder = JobManager.instance().getAllJobRequestsForTag(OfferScheduler.TAG).single()
        assertEquals(30, reminder.extras.getInt("percentage", 0))
        assertEquals(OfferScheduler.OfferExpiry.LAST_DAY.name, reminder.extras.getString("expiry", ""))

        // 72 hours on, the stored offer has ended
        journalStore.putLong("last_offer_time", TimeUnit.HOURS.toMillis(72))
        assertTrue(offers.getCurrentOffer().isNullOffer)
        // With an offer marked shown, selectOffer returns the null offer instead of the plain null
        // it gave before the commit.
        journal.markOfferShown()
        assertEquals(Offer.getNullOffer(), offers.selectOffer())
    }
}
