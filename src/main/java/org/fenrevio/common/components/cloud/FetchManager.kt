package org.fenrevio.common.components.cloud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import io.reactivex.disposables.Disposable
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel
import timber.log.Timber

/**
 * Runs the fetch the screen waits for when it starts, and again on retry(): the inventory job
 * (its creator registered while the screen lives) and the fetch of offer and trial, whose status
 * the journal records for CloudState.
 */
class FetchManager<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    appInstanceJournal: AppInstanceJournal,
    billingVM: BillingViewModel<PromoType, C>,
    private val offerManager: OfferManager<PromoType, C>,
    private val jobCreator: JobCreator,
    private val inventoryJobTag: String,
    private val trialManager: TrialManager<PromoType, C>,
    trialVM: TrialViewModel
) : LifecycleObserver {

    private var fetch: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        JobManager.instance().addJobCreator(jobCreator)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = retry()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fetch?.dispose()
        JobManager.instance().removeJobCreator(jobCreator)
    }

    fun retry() {
        JobRequest.Builder(inventoryJobTag).startNow().build().schedule()
        fetch?.dispose()
        fetch = OfferAndTrialFetcher.fetch(offerManager, trialManager)
            .subscribe({}, { Timber.w(it, "offer and trial fetch failed") })
    }
}
