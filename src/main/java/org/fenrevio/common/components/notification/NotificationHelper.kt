package org.fenrevio.common.components.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import org.fenrevio.common.components.StringIds
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.offer.OfferManager

/**
 * Posts promo messages on the promo channel. The push service's helper also holds the offer
 * manager; the offer job's has none. The channel set-up is shared with the playback notification.
 */
class NotificationHelper<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>, D : PromoMessage<PromoType, C>> @JvmOverloads constructor(
    private val context: Context,
    private val analytics: NotificationAnalytics,
    private val offerManager: OfferManager<PromoType, C>? = null
) {
    fun save(promo: D) {
        createNotificationChannel(context, CHANNEL_ID, context.getString(StringIds.promoChannelName),
            true, NotificationManager.IMPORTANCE_DEFAULT)
        NotificationManagerCompat.from(context).notify(promo.id, promo.buildNotification())
    }

    companion object {
        const val CHANNEL_ID = "promo"

        /** Creates (or updates) the channel; channels exist from API 26 on. */
        @JvmStatic
        fun createNotificationChannel(context: Context, id: String, name: String, showBadge: Boolean, importance: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(id, name, importance)
                channel.setShowBadge(showBadge)
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            }
        }
    }
}
