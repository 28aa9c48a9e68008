package org.fenrevio.common.components.trial

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.cloud.readLong
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.util.TimeSource

/**
 * The trial starts at the device's first run, as the cloud clock records it, and lasts the days
 * remote config gives, counted in server time. The journal's trial flags follow it: active while
 * it runs, expired after.
 */
class TrialManager<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val cloudClock: CloudClock,
    private val remoteConfig: C,
    private val systemTime: TimeSource,
    private val appInstanceJournal: AppInstanceJournal,
    trialRepo: LocalStorage
) {

    /** Reads the first run and the server time, then records where the trial stands. */
    fun fetchTrial(): Completable =
        Single.zip(cloudClock.timestamps(), cloudClock.serverOffsets(),
            BiFunction<Long, Long, Unit> { firstRun, serverTime -> update(firstRun, serverTime) })
            .ignoreElement()

    private fun update(firstRunTimestamp: Long, serverTime: Long) {
        // the shared clock runs on server time from here on
        systemTime.recordTime(appInstanceJournal.getServerTimeOffset())
        val days = remoteConfig.remoteConfig().readLong("trial_duration_days")
        val end = firstRunTimestamp + TimeUnit.DAYS.toMillis(days)
        if (serverTime < end) {
            appInstanceJournal.setTrialEnd(end)
            appInstanceJournal.setTrialStart(firstRunTimestamp)
            appInstanceJournal.setTrialActive(true)
        } else {
            appInstanceJournal.setTrialActive(false)
            appInstanceJournal.setTrialExpired(true)
        }
    }
}
