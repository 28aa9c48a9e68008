package org.fenrevio.common.components.ragasiyam

import com.google.gson.Gson
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.offer.Offer
import org.fenrevio.common.components.util.TimeSource

/**
 * Creates offers from remote config and the cloud clock: the first-run time and the server time
 * go to createOffer, and the result is committed. Subclasses store and pick the offers.
 */
abstract class BaseOfferManager<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>, O : Offer, D>(
    private val cloudClock: CloudClock,
    private val remoteConfig: CloudPromoBase<PromoType, C>,
    private val timeSource: TimeSource
) {
    protected val gson = Gson()

    abstract fun createOffer(firstRunTimestamp: Long, currentTimestamp: Long, config: C): O

    abstract fun nullOffer(): O

    abstract fun loadOffers(): List<O>

    abstract fun onFetchBegin()

    abstract fun onFetchEnd()

    abstract fun onFetchStatus(status: Boolean)

    abstract fun commitOffer(deadline: O): Boolean

    abstract fun selectOffer(): O?

    open fun onFetchPrepared(deadlineHolder: D) {}

    /**
     * Reads the first-run and server times, creates the offer they and the config allow and
     * commits it. Emits the offer created (the null offer when none is due).
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchOffer(): Single<O> =
        Single.zip(cloudClock.timestamps(), cloudClock.serverOffsets()) { firstRun: Long, now: Long ->
            createOffer(firstRun, now, remoteConfig as C)
        }
            .doOnSubscribe { onFetchBegin() }
            .doOnSuccess { commitOffer(it); onFetchStatus(true) }
            .doOnError { onFetchStatus(false) }
            .doFinally { onFetchEnd() }

    /** An offer with a discount and both dates. */
    protected fun isValid(offer: O): Boolean =
        offer.percentage() > 0 && offer.startDate() != null && offer.endDate() != null

    /** Ended by the clock's current time. */
    protected fun isExpired(offer: O): Boolean =
        offer.endDate()?.after(timeSource.getLastRecordedDate()) != true

    /** The offer runs for [hours] from the first run. */
    protected fun computeOfferExpiry(firstRunTimestamp: Long, hours: Int): Date =
        Date(firstRunTimestamp + TimeUnit.HOURS.toMillis(hours.toLong()))
}
