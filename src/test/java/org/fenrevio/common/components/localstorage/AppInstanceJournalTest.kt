/*
 * Writes each kind of journal value through one AppInstanceJournal and reads it back through a
 * second one over a store of the same name, so every flag, the first-run timestamp and the server
 * offset must live in the store, not only in the object.
 */
package org.fenrevio.common.components.localstorage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInstanceJournalTest {

    private fun journal() = AppInstanceJournal(LocalStorage(RuntimeEnvironment.getApplication(), "org.fenrevio.journal"))

    @Test
    fun flagsSurviveANewJournal() {
        journal().apply {
            assertFalse(hasFirstRunTimestamp())
            assertFalse(hasServerTimeOffset())
            setPremiumGranted(true)
            setTrialExpired(true)
            markOfferShown()
            setFirstRunTimestamp(1_600_000_000_000L)
            // A zero offset is used on purpose: hasServerTimeOffset must turn true even for zero,
            // so presence cannot be inferred from a non-zero value.
            setServerTimeOffset(0L)
        }

        journal().apply {
            assertTrue(isPremiumGranted())
            assertTrue(isTrialExpired())
            assertTrue(isOfferShown())
            assertEquals(1_600_000_000_000L, getFirstRunTimestamp())
            assertTrue(hasServerTimeOffset())
            assertEquals(0L, getServerTimeOffset())
        }
    }
}
