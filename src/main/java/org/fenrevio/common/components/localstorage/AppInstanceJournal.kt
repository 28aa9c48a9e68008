package org.fenrevio.common.components.localstorage

import androidx.databinding.BaseObservable
import org.fenrevio.common.components.BR

/**
 * What this app instance has recorded about premium, trial, offers and its clocks, kept in its
 * own store so that it survives a restart. Observers (User) hear the premium and trial flags
 * change by their BR ids (User, TrialViewModel), the offer fetch by BR.taskStatus (CloudState).
 */
class AppInstanceJournal(private val storage: LocalStorage) : BaseObservable() {

    fun isPremiumPurchased() = storage.getBoolean(PREMIUM_PURCHASED, false)

    fun isPremiumGranted() = storage.getBoolean(PREMIUM_GRANTED, false)

    fun setPremiumGranted(granted: Boolean) {
        storage.putBoolean(PREMIUM_GRANTED, granted)
        notifyPropertyChanged(BR.premiumGranted)
    }

    fun hasBoughtBefore() = storage.getBoolean(BOUGHT_BEFORE, false)

    fun isTrialActive() = storage.getBoolean(TRIAL_ACTIVE, false)

    fun setTrialActive(active: Boolean) {
        storage.putBoolean(TRIAL_ACTIVE, active)
        notifyPropertyChanged(BR.trialActive)
    }

    fun getTrialStart() = storage.getLong(TRIAL_START, 0L)

    fun setTrialStart(start: Long) {
        storage.putLong(TRIAL_START, start)
        notifyPropertyChanged(BR.trialStart)
    }

    fun getTrialEnd() = storage.getLong(TRIAL_END, 0L)

    fun setTrialEnd(end: Long) = storage.putLong(TRIAL_END, end)

    fun isTrialUsed() = storage.getBoolean(TRIAL_USED, false)

    fun isTrialExpired() = storage.getBoolean(TRIAL_EXPIRED, false)

    fun setTrialExpired(expired: Boolean) {
        storage.putBoolean(TRIAL_EXPIRED, expired)
        notifyPropertyChanged(BR.trialExpired)
    }

    fun isOfferShown() = storage.getBoolean(OFFER_SHOWN, false)

    fun markOfferShown() = storage.putBoolean(OFFER_SHOWN, true)

    fun isOfferDisabled() = storage.getBoolean(OFFER_DISABLED, false)

    fun isOfferFetching() = storage.getBoolean(OFFER_FETCHING, false)

    fun setOfferFetching(fetching: Boolean) {
        storage.putBoolean(OFFER_FETCHING, fetching)
        notifyPropertyChanged(BR.taskStatus)
    }

    fun getOfferFetchStatus() = storage.getBoolean(OFFER_FETCH_STATUS, false)

    fun setOfferFetchStatus(succeeded: Boolean) {
        storage.putBoolean(OFFER_FETCH_STATUS, succeeded)
        notifyPropertyChanged(BR.taskStatus)
    }

    fun getLastOfferTime() = storage.getLong(LAST_OFFER_TIME, 0L)

    fun hasFirstRunTimestamp() = storage.contains(FIRST_RUN_TIMESTAMP)

    fun getFirstRunTimestamp() = storage.getLong(FIRST_RUN_TIMESTAMP, 0L)

    fun setFirstRunTimestamp(timestamp: Long) = storage.putLong(FIRST_RUN_TIMESTAMP, timestamp)

    fun setFirstRunFetchDone(done: Boolean) = storage.putBoolean(FIRST_RUN_FETCH_DONE, done)

    fun hasServerTimeOffset() = storage.contains(SERVER_TIME_OFFSET)

    fun getServerTimeOffset() = storage.getLong(SERVER_TIME_OFFSET, 0L)

    fun setServerTimeOffset(offset: Long) = storage.putLong(SERVER_TIME_OFFSET, offset)

    private companion object {
        const val PREMIUM_PURCHASED = "premium_purchased"
        const val PREMIUM_GRANTED = "premium_granted"
        const val BOUGHT_BEFORE = "bought_before"
        const val TRIAL_ACTIVE = "trial_active"
        const val TRIAL_START = "trial_start"
        const val TRIAL_END = "trial_end"
        const val TRIAL_USED = "trial_used"
        const val TRIAL_EXPIRED = "trial_expired"
        const val OFFER_SHOWN = "offer_shown"
        const val OFFER_DISABLED = "offer_disabled"
        const val OFFER_FETCHING = "offer_fetching"
        const val OFFER_FETCH_STATUS = "offer_fetch_status"
        const val LAST_OFFER_TIME = "last_offer_time"
        const val FIRST_RUN_TIMESTAMP = "first_run_timestamp"
        const val FIRST_RUN_FETCH_DONE = "first_run_fetch_done"
        const val SERVER_TIME_OFFSET = "server_time_offset"
    }
}
