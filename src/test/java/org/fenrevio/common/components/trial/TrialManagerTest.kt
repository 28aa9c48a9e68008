/*
 * Checks that the trial tier follows the recorded first run. One journal is shared by a User, a
 * FirebaseCloudClock and a TrialManager. The test seeds the journal with a first-run timestamp,
 * subscribes to fetchTrial, drains the main looper, then reads back the journal's trial flags and
 * the user's tier. Two days after the first run the trial is active and the tier is TRIAL; eight
 * days after, the trial is expired and the tier is FREE again.
 */
package org.fenrevio.common.components.trial

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.cloud.FirebaseCloudClock
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrialManagerTest {

    @Test
    fun trialStartsAtTheFirstRunAndExpiresAfterTheRemoteDays() {
        val context = RuntimeEnvironment.getApplication()
        // Initializing the default FirebaseApp a second time in one process throws, so it is only
        // initialized when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val config = PromoRemoteConfig(remoteConfig, PromoConfig())
        // the shipped defaults are stored in the background
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for at most ten seconds; if the value is still 0 at the deadline the
        // loop just ends and the asserts run with that value.
        while (remoteConfig.getLong("trial_duration_days") == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        val journal = AppInstanceJournal(LocalStorage(context, "journal_trial"))
        // The user reads its tier from the same journal the trial manager writes, so the tier
        // changes asserted below come with no call on the user.
        val user = User(journal, true)
        val clock = FirebaseCloudClock(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(),
            DeviceInfo(context), journal, false)
        val trialManager = TrialManager(clock, config, TimeSource(), journal, LocalStorage(context, "trials"))
        assertEquals(UserTier.FREE, user.tier)

        // as the clock has recorded them: first run two days ago, server time as the device's
        journal.setFirstRunTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        // An offset of 0 makes the clock's server time equal device time, so the first-run
        // timestamps above count in whole days as written.
        journal.setServerTimeOffset(0L)
        trialManager.fetchTrial().subscribe()
        // subscribe returns at once; idling the main looper runs any of fetchTrial's work posted
        // there before the asserts read the journal.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(journal.isTrialActive())
        assertEquals(UserTier.TRIAL, user.tier)

        // The asserts expect the remote trial length to be more than two days and at most eight.
        journal.setFirstRunTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
        trialManager.fetchTrial().subscribe()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(journal.isTrialExpired())
        assertEquals(UserTier.FREE, user.tier)
    }
}
