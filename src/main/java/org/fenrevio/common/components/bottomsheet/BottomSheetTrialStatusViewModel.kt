/*
 * Supplies the trial-status sheet's texts from the user's tier and the trial state and tells
 * bindings when to read them again. Between onCreate and onDestroy it listens to User and
 * TrialViewModel. A tier or trialStatus change, or a _all notice, calls refreshIntimations, which
 * marks the three intimation properties as changed. Lifecycle calls are passed on to
 * activityObserver, which also supplies getActivity.
 */
package org.fenrevio.common.components.bottomsheet

import android.content.Context
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import org.fenrevio.common.components.ActivityObserver
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.R
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.common.components.trial.TrialViewModel

open class BottomSheetTrialStatusViewModel(
    protected val context: Context,
    protected val user: User,
    protected val trialStatus: TrialViewModel,
    private val activityObserver: ActivityObserver = DefaultActivityLifecycleObserver()
) :
    BaseObservable(), ActivityObserver {

    private val premiumCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.tier || propertyId == BR._all)
                refreshIntimations()
        }
    }

    private val trialCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.trialStatus || propertyId == BR._all)
                refreshIntimations()
        }
    }

    /**
     * Each spannable is built once from its string resource and the same instance is returned on
     * later calls.
     */
    private val trialSpannable by lazy { return@lazy SpannableString(context.getString(R.string.trial_spannable_text)) }
    private val premiumSpannable by lazy { return@lazy SpannableString(context.getString(R.string.premium_spannable_text)) }

    /**
     * Bindings re-read the three getters after these notices, so an override that skips them
     * leaves the sheet's text stale.
     */
    protected open fun refreshIntimations() {
        notifyPropertyChanged(BR.intimationText)
        notifyPropertyChanged(BR.intimationSpannable)
        notifyPropertyChanged(BR.trialIntimationText)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        // The activity observer gets the event first, then the user and trial callbacks are
        // registered. onDestroy removes them in the reverse order.
        activityObserver.onCreate(owner)
        user.addOnPropertyChangedCallback(premiumCallback)
        trialStatus.addOnPropertyChangedCallback(trialCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        user.removeOnPropertyChangedCallback(premiumCallback)
        trialStatus.removeOnPropertyChangedCallback(trialCallback)
        activityObserver.onDestroy()
    }

    /**
     * Premium and free users get fixed resource strings. Trial users get the live trial status
     * text from TrialViewModel.
     */
    open fun getIntimationText(): String {
        val tier = user.tier
        return when (tier) {
            UserTier.PREMIUM -> context.getString(R.string.premium_on_intimation)
            UserTier.FREE -> context.getString(R.string.premium_off_intimation)
            UserTier.TRIAL -> trialStatus.getTrialStatusText()
        }
    }

    /**
     * Trial and premium users get the premium spannable and free users get the trial one, so FREE
     * maps to trialSpannable.
     */
    open fun getIntimationSpannable(): SpannableString {
        val tier = user.tier
        return when (tier) {
            UserTier.PREMIUM -> premiumSpannable
            UserTier.TRIAL -> premiumSpannable
            UserTier.FREE -> trialSpannable
        }
    }

    /**
     * Fills the format resource with the trial status text whatever the user's tier.
     */
    open fun getTrialIntimationText(): String {
        val format = context.getString(R.string.premium_trial_intimation)
        return String.format(format, trialStatus.getTrialStatusText())
    }

    override fun getActivity(): AppCompatActivity? = activityObserver.getActivity()
}
