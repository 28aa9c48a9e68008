/*
 * Chains the offer fetch and the trial fetch into one Completable. The job waits on it on its own
 * thread, and FetchManager subscribes to the same chain directly.
 */
package org.fenrevio.common.components.cloud

import com.evernote.android.job.Job
import io.reactivex.Completable
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.trial.TrialManager
import timber.log.Timber

/**
 * The job ("offer_and_trial_fetcher") that fetches the offer, then the trial.
 */
class OfferAndTrialFetcher<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val offerManager: OfferManager<PromoType, C>,
    private val trialManager: TrialManager<PromoType, C>
) : Job() {

    override fun onRunJob(params: Params): Result =
        try {
            // blockingAwait rethrows an error from the chain as a RuntimeException, wrapping
            // checked ones, so the catch below turns any failed fetch into FAILURE.
            fetch(offerManager, trialManager).blockingAwait()
            Result.SUCCESS
        } catch (e: RuntimeException) {
            Timber.w(e, "offer and trial fetch failed")
            Result.FAILURE
        }

    /**
     * ignoreElement drops the offer value so that only completion or an error passes on. andThen
     * subscribes to the trial fetch only after the offer completes, and an offer error skips the
     * trial entirely.
     */
    companion object {
        const val TAG = "offer_and_trial_fetcher"

        /** The offer fetch (its status goes to the journal), then the trial. */
        fun <P : Enum<P>, C : CloudPromoBase<P, C>> fetch(offerManager: OfferManager<P, C>,
                                                         trialManager: TrialManager<P, C>): Completable =
            offerManager.fetchOffer().ignoreElement().andThen(trialManager.fetchTrial())
    }
}
