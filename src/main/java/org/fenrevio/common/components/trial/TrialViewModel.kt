package org.fenrevio.common.components.trial

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.R
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel
import org.fenrevio.common.components.util.TimeSource

/**
 * The trial as the screens show it: the days left, and whether one is running. Re-notifies when
 * the journal's trial flags change and when the screen comes back (a day may have passed).
 */
class TrialViewModel(
    private val context: Context,
    private val appInstanceJournal: AppInstanceJournal,
    private val systemTime: TimeSource
) : BaseObservable(), DeadlineViewModel, LifecycleObserver {

    init {
        appInstanceJournal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.trialActive || propertyId == BR.trialExpired || propertyId == BR.trialStart) {
                    refresh()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = refresh()

    private fun refresh() {
        notifyPropertyChanged(BR.trialStatus)
        notifyPropertyChanged(BR.forever)
    }

    /** While the trial runs, buying makes premium last for ever. */
    override fun isForever() = appInstanceJournal.isTrialActive() && !appInstanceJournal.isTrialExpired()

    /** The whole days of trial left, counted on the server-time clock. */
    fun getTrialStatusText(): String {
        val left = appInstanceJournal.getTrialEnd() - systemTime.getLastRecordedDate().time
        val days = Math.max(0L, (left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1)).toInt()
        return context.resources.getQuantityString(R.plurals.trial_days_left, days, days)
    }
}
