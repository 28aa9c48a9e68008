/*
 * Builds PremiumFeaturesViewModel over a User, a PlaybackTimer, a BusyFlag and a remote config,
 * with one journal behind the user. It checks that locks and the timer follow the journal's trial
 * flag with no further call on the view model. A free user gets only the shorter duration, and the
 * timer is moved to SHORTER. Once the trial is set active, every duration unlocks and the timer
 * moves to NONSTOP.
 */
package org.fenrevio.shrutibox.premium

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PremiumFeaturesViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lockedDurationsAndSwaramsStayLockedForFreeAndOpenForTrial() {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // A storage name of its own, so the journal starts with no trial or purchase recorded and
        // the user reads as free.
        val journal = AppInstanceJournal(LocalStorage(app, "journal_features"))
        val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig())
        val timer = PlaybackTimer(MediaSessionCompat(app, "features"), MediaMetadataCompat.Builder(), config)
        val features = PremiumFeaturesViewModel(User(journal, true), timer, BusyFlag(), config)
        // activityCreated runs before the first asserts; by then the timer has already been moved
        // to SHORTER.
        features.activityCreated()

        // FREE: only the free duration opens, and the timer is moved onto it
        assertTrue(features.isShorterDurationUnlocked())
        assertFalse(features.isShortDurationUnlocked())
        assertFalse(features.isLongDurationUnlocked())
        assertFalse(features.isNonstopDurationUnlocked())
        assertFalse(features.isShrutiBoxPremium)
        assertFalse(features.isShrutiBoxTrialLicense)
        assertEquals(PlaybackDuration.SHORTER, timer.duration)

        // Nothing is called on the view model after this; the asserts below pass only if the
        // journal change alone reaches it and the timer.
        journal.setTrialActive(true)

        assertTrue(features.isShortDurationUnlocked())
        assertTrue(features.isLongDurationUnlocked())
        assertTrue(features.isNonstopDurationUnlocked())
        assertTrue(features.isShrutiBoxPremium)
        assertTrue(features.isShrutiBoxTrialLicense)
        // The timer is moved from SHORTER to NONSTOP by the trial starting, not by any call in the
        // test.
        assertEquals(PlaybackDuration.NONSTOP, timer.duration)
    }
}
