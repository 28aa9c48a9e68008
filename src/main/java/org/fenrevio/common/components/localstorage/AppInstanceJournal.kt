package org.fenrevio.common.components.localstorage

import android.content.Context
import androidx.databinding.BaseObservable
import org.fenrevio.common.components.BR

/**
 * The app instance's premium, trial, offer and first-run state, kept in [storage]. Each change
 * notifies its BR id.
 */
open class AppInstanceJournal(
    private val context: Context,
    private val storage: LocalStorage,
    private val allowTrial: Boolean
) : BaseObservable() {

    private fun setFlag(key: String, value: Boolean, propertyId: Int) {
        storage.putBoolean(key, value)
        notifyPropertyChanged(propertyId)
    }

    fun isPremiumPurchased() = storage.getBoolean("premium_purchased", false)
    fun setPremiumPurchased(value: Boolean) = setFlag("premium_purchased", value, BR.premiumPurchased)

    fun isPremiumGranted() = storage.getBoolean("premium_granted", false)
    fun setPremiumGranted(value: Boolean) = setFlag("premium_granted", value, BR.premiumGranted)

    fun isTrialExpired() = storage.getBoolean("trial_expired", false)
    fun setTrialExpired(value: Boolean) = setFlag("trial_expired", value, BR.trialExpired)

    fun isTrialUsed() = storage.getBoolean("trial_used", false)
    fun setTrialUsed(value: Boolean) = setFlag("trial_used", value, BR.trialUsed)

    fun isTrialActive() = storage.getBoolean("trial_active", false)
    fun setTrialActive(value: Boolean) = setFlag("trial_active", value, BR.trialActive)

    fun hasBoughtBefore() = storage.getBoolean("bought_before", false)
    fun setBoughtBefore(value: Boolean) = storage.putBoolean("bought_before", value)

    fun markOfferShown() = storage.putBoolean("offer_shown", true)
    fun isOfferShown() = storage.getBoolean("offer_shown", false)
    fun isOfferDisabled() = storage.getBoolean("offer_disabled", false)
    fun setOfferFetching(value: Boolean) = storage.putBoolean("offer_fetching", value)
    fun isOfferFetching() = storage.getBoolean("offer_fetching", false)
    fun setOfferFetchStatus(value: Boolean) = storage.putBoolean("offer_fetch_status", value)
    fun getLastOfferTime() = storage.getLong("last_offer_time", 0)

    fun hasFirstRunTimestamp() = storage.getLong("first_run_timestamp", 0) != 0L
    fun getFirstRunTimestamp() = storage.getLong("first_run_timestamp", 0)
    fun setFirstRunTimestamp(value: Long) = storage.putLong("first_run_timestamp", value)
    fun setFirstRunFetchDone(value: Boolean) = storage.putBoolean("first_run_fetch_done", value)

    fun hasServerTimeOffset() = storage.getLong("server_time_offset", Long.MIN_VALUE) != Long.MIN_VALUE
    fun getServerTimeOffset() = storage.getLong("server_time_offset", 0)
    fun setServerTimeOffset(value: Long) = storage.putLong("server_time_offset", value)
}
