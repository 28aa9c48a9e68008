package org.fenrevio.common.components.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import common.android.base.utils.StringUtils
import timber.log.Timber
import org.fenrevio.common.components.cloud.CloudPromoBase

abstract class PromoMessagingService<PromoType: Enum<PromoType>, C, D1: PromoMessage<PromoType, C>, N:NotificationHelper<PromoType, C, D1>>
    : FirebaseMessagingService()
    where C : CloudPromoBase<PromoType, C>
{
    @Inject lateinit var analytics: NotificationAnalytics

    override fun onCreate() {
        // Injection comes before super.onCreate so analytics is set before any message callback
        // can run.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // the message's own data map receives the notification text as well
        val data = remoteMessage.data

        // Notification payload fields are folded into the data map so buildPromo sees them under
        // "message" and "title". The body is always copied; the title only when it is not
        // empty.
        if (remoteMessage.notification != null) {
            data["message"] = remoteMessage.notification?.body
            val msgTitle = remoteMessage.notification?.title
            if (!StringUtils.isEmpty(msgTitle)) {
                data["title"] = msgTitle
            }
        }

        val promo = buildPromo(data)
        Timber.i("data: %s", data)
        // Tracking happens before the store saves, so an exception thrown by save still leaves the
        // promo tracked.
        analytics.track(promo)
        getPromoStore().save(promo)
    }

    override fun onNewToken(token: String) {
        Timber.i("token refreshed")
        super.onNewToken(token)
    }

    protected abstract fun buildPromo(data: Map<String, String>): D1

    protected abstract fun getPromoStore(): N
}
