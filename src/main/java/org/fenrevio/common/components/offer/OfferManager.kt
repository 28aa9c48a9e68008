/*
 * Decides which discount offer is live. createOffer turns remote percentage and duration plus the
 * first-run time into an offer, commitOffer saves valid ones under the "offers" key, and
 * getCurrentOffer reloads that list and picks the best running one. The fetch hooks write fetch
 * state and "offer shown" into the app instance journal, which selectOffer reads.
 */
package org.fenrevio.common.components.offer

import java.util.Date
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.b0.DeadlineHolder
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.ragasiyam.BaseOfferManager
import timber.log.Timber

class OfferManager<PromoType: Enum<PromoType>, C: CloudPromoBase<PromoType, C>> (realtimeDb: CloudClock,
                                                                                 remoteConfig: CloudPromoBase<PromoType, C>,
                                                                                 private val systemTime: TimeSource,
                                                                                 private val appInstanceJournal: AppInstanceJournal,
                                                                                 private val offerRepo: LocalStorage):
    BaseOfferManager<PromoType, C, Offer, DeadlineHolder>(realtimeDb, remoteConfig, systemTime) {

    override fun createOffer(firstRunTimestamp: Long, currentTimestamp: Long, config: C): Offer {
        Timber.d("first run timestamp: %s", common.android.base.utils.TimeUtils.formatTimestamp(firstRunTimestamp))
        Timber.d("current timestamp: %s", common.android.base.utils.TimeUtils.formatTimestamp(currentTimestamp))
        Timber.d("offer percentage %d%%", config.offerPercentage())
        Timber.d("offer duration %d hrs", config.offerDurationHours())

        // A zero percentage or a zero duration from config turns offers off outright.
        if (config.offerPercentage() == 0 || config.offerDurationHours() == 0) {
            return nullOffer()
        } else {
            // the clock is more than five minutes behind the first run
            if (currentTimestamp < firstRunTimestamp && firstRunTimestamp - currentTimestamp > TimeUnit.MINUTES.toMillis(5)) {
                return nullOffer()
            }

            val currDate = Date(currentTimestamp)
            val endDate = computeOfferExpiry(firstRunTimestamp, config.offerDurationHours())
            // An expiry equal to the current time still creates an offer, and the offer starts now
            // rather than at the first run.
            return if (endDate == currDate || endDate.after(currDate)) {
                Offer.create(config.offerPercentage(), currDate, endDate)
            } else {
                nullOffer()
            }
        }
    }

    override fun nullOffer(): Offer {
        return Offer.getNullOffer()
    }

    /**
     * Marks the offer as shown once base preparation finishes, which turns selectOffer's later
     * null result into the null offer.
     */
    override fun onFetchPrepared(deadlineHolder: DeadlineHolder) {
        super.onFetchPrepared(deadlineHolder)
        appInstanceJournal.markOfferShown()
    }

    /**
     * This is the same key commitOffer writes, so saved offers are what this returns.
     */
    override fun loadOffers(): List<Offer> {
        return offerRepo.retrieveList("offers", gson, Offer::class.java)
    }

    override fun onFetchBegin() {
        Timber.d("onFetchBegin")
        appInstanceJournal.setOfferFetching(true)
    }

    override fun onFetchEnd() {
        Timber.d("onFetchEnd")
        appInstanceJournal.setOfferFetching(false)
    }

    override fun onFetchStatus(status: Boolean) {
        appInstanceJournal.setOfferFetchStatus(status)
    }

    /**
     * The result reflects validity alone: a valid but expired offer returns true without being
     * saved.
     */
    override fun commitOffer(deadline: Offer): Boolean {
        val proceed = isValid(deadline)
        if (proceed && !isExpired(deadline)) {
            // Checked before saving so scheduling happens only when the first live offer appears;
            // it schedules the best current offer, which may differ from deadline.
            val hadNoOffer = getCurrentOffer().isNullOffer
            offerRepo.saveItem("offers", gson, deadline, Offer::class.java)

            if (hadNoOffer) {
                OfferScheduler.schedule(getCurrentOffer(), systemTime.lastRecordedDate)
            }
        }

        return proceed
    }

    fun getCurrentOffer(): Offer {
        return pickBest(loadOffers())
    }

    /**
     * Example: active offers of 10% and 30% yield the 30% one; if none is active, the null offer
     * is returned.
     */
    private fun pickBest(offerCandidates: List<Offer>): Offer {
        if (offerCandidates.isEmpty()) {
            return nullOffer()
        }

        val candidates = sortOffers(offerCandidates, appInstanceJournal, systemTime)
        return if (candidates.isEmpty()) { nullOffer() } else { candidates.first() }
    }

    /**
     * A disabled flag overrides stored offers. With nothing active, the null offer means an offer
     * was already marked shown, while null means none was.
     */
    override fun selectOffer(): Offer? {
        if (appInstanceJournal.isOfferDisabled()) {
            return nullOffer()
        }
        val bestOffer = getCurrentOffer()
        if (!bestOffer.isNullOffer) {
            return bestOffer
        }
        if (appInstanceJournal.isOfferShown()) {
            return nullOffer()
        } else {
            return null
        }
    }

    companion object {

        // keeps the offers still running at the last offer time, highest percentage first
        private fun sortOffers(offerCandidates: List<Offer>,
                               journal: AppInstanceJournal,
                               systemTime: TimeSource):
                List<Offer> {

            val eventLoggedDate = Date(TimeSource.nowPlus(journal.getLastOfferTime()))

            // sortedByDescending is stable, so offers with equal percentage keep their stored
            // order.
            return offerCandidates.asSequence()
                .filter(ActiveOfferFilter(eventLoggedDate))
                .sortedByDescending { it.percentage() }
                .toList()
        }
    }
}

private class ActiveOfferFilter(private val now: Date): (Offer) -> Boolean {

    override fun invoke(offer: Offer): Boolean {
        return isActive(offer)
    }

    /**
     * An offer counts only with a positive percentage, both dates set, start strictly before end,
     * and end strictly after the reference date; an end equal to that date is inactive.
     */
    fun isActive(offer: Offer): Boolean {
        val start = offer.startDate()
        val end = offer.endDate()
        if (offer.percentage() <=0 || start == null || end == null) {
            return false
        }
        if (start.before(end) && end.after(now)) {
            return true;
        }
        return false;
    }

}
