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
 * manager; the offer job's has none.
 */
class NotificationHelper<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>, D : PromoMessage<PromoType, C>> @JvmOverloads constructor(
    private val context: Context,
    private val analytics: NotificationAnalytics,
    private val offerManager: OfferManager<PromoType, C>? = null
) {
    fun save(promo: D) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(StringIds.promoChannelName), NotificationManager.IMPORTANCE_DEFAULT))
        }
        manager.notify(promo.id, promo.buildNotification())
    }

    companion object {
        const val CHANNEL_ID = "promo"
    }
}
