/*
 * Works out the user's tier from the stored purchase, grant and trial flags plus the allowTrial
 * setting, and keeps bindings current. The tier is recomputed on every read, and isPremium builds
 * on it. A journal callback registered at construction turns changes to the six premium and trial
 * flags into tier, premium, trial and free notifications.
 */
package org.fenrevio.common.components.ragasiyam

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.AppInstanceJournal

/**
 * A class to store the current status of the user's tier.
 */
class User constructor(
    private val appInstanceJournal: AppInstanceJournal,
    private val allowTrial: Boolean
) : BaseObservable() {

    /**
     * Computes the user's current tier.
     */
    val tier: UserTier
        get() {
            // Branch order sets precedence: a purchase or grant beats any trial flag, and an
            // expired or used trial beats an active one, so active plus expired gives FREE.
            return when {
                appInstanceJournal.isPremiumPurchased() -> UserTier.PREMIUM
                appInstanceJournal.isPremiumGranted() -> UserTier.PREMIUM
                // When allowTrial is false, the trial flags are never read and any non-premium
                // user is FREE.
                allowTrial && (appInstanceJournal.isTrialExpired() || appInstanceJournal.isTrialUsed()) -> UserTier.FREE
                allowTrial && appInstanceJournal.isTrialActive() -> UserTier.TRIAL
                else -> UserTier.FREE
            }
        }

    /**
     * Computes whether the user has active Premium status
     */
    val isPremium: Boolean get() = tier == UserTier.PREMIUM

    init {
        appInstanceJournal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Inform databinding when anything related to premium has changed
                if (propertyId == BR.premiumPurchased || propertyId == BR.premiumGranted || propertyId == BR.trialExpired
                        || propertyId == BR.trialUsed || propertyId == BR.trialActive || propertyId == BR.trialStart) {
                    // All four notifications go out together for any matching flag, and changes to
                    // any other property are ignored.
                    notifyPropertyChanged(BR.tier)
                    notifyPropertyChanged(BR.premium)
                    notifyPropertyChanged(BR.trial)
                    notifyPropertyChanged(BR.free)
                }
            }
        })
    }
}
