/*
 * Checks FirebaseCloudClock's two streams under Robolectric. timestamps() must record the device's
 * first run in the journal once, and later clocks must replay it. serverOffsets() must fall back
 * to a fixed offset when the database gives no answer in time. Each test builds clocks over the
 * shared Firebase singletons and a named local journal, then drains the main looper with idle() so
 * queued callbacks deliver. Io work is made synchronous in setUp, and the plugin hooks are reset
 * after each test so a swapped computation scheduler cannot leak into the next one.
 */
package org.fenrevio.common.components.cloud

import android.os.Looper
import android.provider.Settings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.util.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloudClockTest {

    private val context = RuntimeEnvironment.getApplication()
    private val deviceInfo = DeviceInfo(context)

    /**
     * Each name opens its own store, so journals with different names hold separate app data on
     * the same device.
     */
    private fun journal(name: String) = AppInstanceJournal(LocalStorage(context, name))

    private fun clock(journal: AppInstanceJournal) = FirebaseCloudClock(
        FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(), deviceInfo, journal, false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // The Android id is fixed, so every clock built in a test sees the same device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Trampoline runs io-scheduled work on the calling thread, so results depend only on
        // idle() and the test scheduler, not on background threads.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun firstRunTimestampIsRecordedOnceAndKeptAcrossRestarts() {
        val journal = journal("journal_first_run")
        // Taken before subscribing, so it is a lower bound that the recorded first run must meet.
        val before = System.currentTimeMillis()
        val first = clock(journal).timestamps().test()
        idle()
        // single() fails the test unless exactly one timestamp was emitted.
        val recorded = first.values().single()
        assertTrue(recorded >= before)
        assertEquals(recorded, journal.getFirstRunTimestamp())

        // The pause makes a freshly taken time differ from the recorded one, so the restarted
        // clock matching proves it reused the stored value.
        Thread.sleep(5)
        val restarted = clock(journal).timestamps().test()
        idle()
        restarted.assertValue(recorded)

        // cleared app data: the database still holds the device's first run, nothing is rewritten
        val cleared = journal("journal_cleared")
        val fromServer = clock(cleared).timestamps().test()
        idle()
        fromServer.assertValue(recorded)
        // The server's value is also written into the empty journal.
        assertEquals(recorded, cleared.getFirstRunTimestamp())
    }

    @Test
    fun serverTimeFallsBackToTheFixedOffsetWhenNoServerAnswers() {
        // Sign-in is started and the looper drained first, so its callbacks have run before the
        // clock is built.
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
        val timer = TestScheduler()
        // Every computation-scheduled timer, the clock's timeout included, now moves only when the
        // test advances this scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val journal = journal("journal_offset")

        val serverTimes = clock(journal).serverOffsets().test()
        // the database's answer waits on the main thread, which does not run before the timeout
        timer.advanceTimeBy(10, TimeUnit.SECONDS)
        // now is read after the timeout has fired, so the expected server time is now minus
        // 3723004; for now = 10,000,000 that is 6,276,996, and the one-second tolerance absorbs
        // the time spent in idle().
        val now = System.currentTimeMillis()
        idle()

        val serverTime = serverTimes.values().single()
        assertTrue(Math.abs(serverTime - (now - 3723004L)) < 1000)
        // The fallback is also kept as the journal's server time offset.
        assertEquals(-3723004L, journal.getServerTimeOffset())
    }
}
