/*
 * Builds a promo notification from the data map of a PromoMessage. The tap target comes from the
 * router, given the message type and its data entry, and is wrapped in a PendingIntent keyed by
 * the message id. The title falls back to the app name, and the timestamp comes from the
 * TimeSource rather than the device clock.
 */
package org.fenrevio.common.components.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.fenrevio.common.components.DrawableIds
import org.fenrevio.common.components.StringIds
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.util.TimeSource

/**
 * A promo notification whose tap opens the activity the router gives for its type, with the
 * router's extras.
 */
class PromoNotification<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> @JvmOverloads constructor(
    private val context: Context,
    data: Map<String, String>,
    private val router: NotificationRouter,
    private val systemTime: TimeSource,
    private val config: C? = null
) : PromoMessage<PromoType, C>(data) {

    fun contentIntent(): Intent = router.getIntent(context, type, data["data"])

    override fun buildNotification(): Notification {
        // The request code is id, the hash of the type, so two promos of one type share a
        // PendingIntent and FLAG_UPDATE_CURRENT gives it the newer intent's extras; FLAG_IMMUTABLE
        // is the mutability flag Android 12 requires of apps that target it.
        val pendingIntent = PendingIntent.getActivity(context, id, contentIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(DrawableIds.appIcon)
            .setContentTitle(title ?: context.getString(StringIds.app_name))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setWhen(systemTime.getLastRecordedDate().time)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }
}
