/*
 * Runs as a scheduled job that reads the offer's percentage and end time from its extras. It skips
 * when either is missing or past, or when premium is already purchased or granted. Otherwise it
 * builds a premium promo through the subclass's helper and notification factories. Every outcome
 * returns SUCCESS, so the scheduler never retries the job.
 */
package org.fenrevio.common.components.offer

import android.content.Context
import com.evernote.android.job.Job
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.StringIds
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.notification.NotificationHelper
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.common.components.notification.PromoMessage
import org.fenrevio.common.components.util.TimeSource

/**
 * The "offer_reminder" job: while the offer scheduled by OfferScheduler still runs and the user
 * has not bought premium, posts a "premium" promo notification naming the discount and the hours
 * left.
 */
abstract class OfferNotificationBase<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>, N : PromoMessage<PromoType, C>>(
    private val context: Context,
    private val activityClassProvider: NotificationRouter,
    private val systemTime: TimeSource,
    private val appInstanceJournal: AppInstanceJournal,
    private val notificationAnalytics: NotificationAnalytics
) : Job() {

    /**
     * Called once per run; the returned helper posts the notification on the promo channel.
     */
    abstract fun createHelper(context: Context, analytics: NotificationAnalytics): NotificationHelper<PromoType, C, N>

    abstract fun createNotification(context: Context, dataMap: Map<String, String>,
                                    activityClassProvider: NotificationRouter,
                                    systemTime: TimeSource): N

    override fun onRunJob(params: Params): Result {
        val percentage = params.extras.getInt("percentage", 0)
        // Uses the last recorded date of the TimeSource, not the system clock; a missing end extra
        // gives 0 and so a negative remainder.
        val millisLeft = params.extras.getLong("end", 0) - systemTime.getLastRecordedDate().time
        if (percentage <= 0 || millisLeft <= 0 ||
            appInstanceJournal.isPremiumPurchased() || appInstanceJournal.isPremiumGranted()) {
            return Result.SUCCESS
        }
        // Rounds down to whole hours but never below 1: 5,400,000 ms left gives 1, and 1,800,000
        // ms gives 0, which is raised to 1, so the message never says 0 hours.
        val hoursLeft = TimeUnit.MILLISECONDS.toHours(millisLeft).coerceAtLeast(1)
        val dataMap = mapOf(
            "type" to "premium",
            "title" to context.getString(StringIds.offerReminderTitle, percentage),
            "message" to context.getString(StringIds.offerReminderMessage, hoursLeft)
        )
        createHelper(context, notificationAnalytics)
            .save(createNotification(context, dataMap, activityClassProvider, systemTime))
        return Result.SUCCESS
    }
}
