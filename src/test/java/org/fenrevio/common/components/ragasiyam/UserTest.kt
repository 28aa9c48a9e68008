/*
 * Checks how User derives its tier from the journal's flags, and which observable properties it
 * reports when the tier changes. Flags are set both through AppInstanceJournal and straight into
 * the store, so the tier must follow writes made past the User object. trial_active gives TRIAL
 * only when trials are allowed. An expired trial gives FREE, and so does a set trial_used flag
 * even with trial_active still set. Premium granted or premium_purchased gives PREMIUM.
 */
package org.fenrevio.common.components.ragasiyam

import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserTest {

    private val storage = LocalStorage(RuntimeEnvironment.getApplication(), "org.fenrevio.journal")
    private val journal = AppInstanceJournal(storage)

    @Test
    fun journalFlagsDecideTheTier() {
        val user = User(journal, allowTrial = true)
        val changes = mutableListOf<Int>()
        user.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { changes += propertyId }
        })
        assertEquals(UserTier.FREE, user.tier)

        storage.putBoolean("trial_active", true)
        assertEquals(UserTier.TRIAL, user.tier)
        // With the same flags, a user that disallows trials stays FREE.
        assertEquals(UserTier.FREE, User(journal, allowTrial = false).tier)

        journal.setTrialExpired(true)
        assertEquals(UserTier.FREE, user.tier)
        // Only the journal setter notified: the direct write to trial_active gave no callback, so
        // the list holds one change's four ids, in this order.
        assertEquals(listOf(BR.tier, BR.premium, BR.trial, BR.free), changes)

        journal.setTrialExpired(false)
        storage.putBoolean("trial_used", true)
        assertEquals(UserTier.FREE, user.tier)

        journal.setPremiumGranted(true)
        assertEquals(UserTier.PREMIUM, user.tier)
        journal.setPremiumGranted(false)
        storage.putBoolean("premium_purchased", true)
        // A new User over a new journal on the same store reads premium_purchased as PREMIUM.
        assertEquals(UserTier.PREMIUM, User(AppInstanceJournal(storage), allowTrial = true).tier)
    }
}
