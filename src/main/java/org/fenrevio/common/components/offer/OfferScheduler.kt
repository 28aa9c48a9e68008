package org.fenrevio.common.components.offer

import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Schedules the "offer_reminder" job that posts a notification before an offer ends.
 */
object OfferScheduler {
    const val TAG = "offer_reminder"

    /** How long before the end the reminder comes; the first point still ahead of now is used. */
    enum class OfferExpiry(val millisBeforeEnd: Long) {
        LAST_DAY(TimeUnit.DAYS.toMillis(1)),
        LAST_HOURS(TimeUnit.HOURS.toMillis(3))
    }

    /**
     * Returns the reminder scheduled, or null when the offer is the null offer or ends too soon
     * for any reminder point.
     */
    @JvmStatic
    fun schedule(offer: Offer, now: Date): OfferReminder? {
        val end = offer.endDate() ?: return null
        val expiry = OfferExpiry.values().firstOrNull { end.time - it.millisBeforeEnd > now.time }
            ?: return null
        val reminder = OfferReminder(Date(end.time - expiry.millisBeforeEnd), expiry)

        val extras = PersistableBundleCompat()
        extras.putInt("percentage", offer.percentage())
        extras.putLong("end", end.time)
        extras.putString("expiry", expiry.name)
        JobRequest.Builder(TAG)
            .setExact(reminder.reminderDate.time - now.time)
            .setExtras(extras)
            .setUpdateCurrent(true)
            .build()
            .schedule()
        return reminder
    }
}
