/*
 * Checks that the values shipped as remote config defaults reach both the playback-duration rules
 * and the promo timings. The test builds a PromoRemoteConfig over the Firebase instance and a
 * fresh PromoConfig, waits until the defaults land, then reads minutes, availability and free
 * flags per PlaybackDuration, and the three timing values per Feature.
 */
package org.fenrevio.shrutibox.promo

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.shrutibox.model.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoRemoteConfigTest {

    @Test
    fun shippedRemoteValuesReachDurationsAndPromoTimings() {
        val context = RuntimeEnvironment.getApplication()
        // Firebase refuses to initialise the default app twice in one process, so it is created
        // only when no app is registered yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val promoConfig = PromoConfig<Feature>()
        val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), promoConfig)
        // the defaults are stored in the background, then applied on the main thread
        val deadline = System.currentTimeMillis() + 10_000
        // A Rating initial delay of 0 means the defaults have not landed yet, since the expected
        // value is 3. The loop lets main-looper work run until then and gives up after 10 seconds,
        // leaving the assertions below to fail.
        while (promoConfig.initialDelay(Feature.Rating) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(10L, config.minutesFor(PlaybackDuration.SHORTER))
        assertEquals(60L, config.minutesFor(PlaybackDuration.LONG))
        assertEquals(-1L, config.minutesFor(PlaybackDuration.NONSTOP))
        // SHORTER is both available and free, while MEDIUM is available but not free.
        assertTrue(config.isAvailable(PlaybackDuration.SHORTER) && config.isFree(PlaybackDuration.SHORTER))
        assertTrue(config.isAvailable(PlaybackDuration.MEDIUM) && !config.isFree(PlaybackDuration.MEDIUM))
        assertTrue(config.isAvailable(PlaybackDuration.NONSTOP))
        assertFalse(config.isFree(PlaybackDuration.NONSTOP))

        // Each list is (initial delay, repeat delay, max times) for one feature. Rating expects 3,
        // 5, 7 and Premium expects 2, 4, 7.
        assertEquals(listOf(3, 5, 7), promoConfig.run {
            listOf(initialDelay(Feature.Rating), repeatDelay(Feature.Rating), maxTimes(Feature.Rating)) })
        assertEquals(listOf(2, 4, 7), promoConfig.run {
            listOf(initialDelay(Feature.Premium), repeatDelay(Feature.Premium), maxTimes(Feature.Premium)) })
    }
}
