package org.fenrevio.common.components.notification

import android.app.Notification
import org.fenrevio.common.components.cloud.CloudPromoBase

/**
 * A promo message from a push or a job: its route type, title and text, from the data map
 * ("type", "title", "message", "data").
 */
abstract class PromoMessage<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    protected val data: Map<String, String>
) {
    val type: String? get() = data["type"]

    val title: String? get() = data["title"]

    val message: String? get() = data["message"]

    /** The notification id: one per route type, so a newer promo of a type replaces the older. */
    open val id: Int get() = (type ?: "").hashCode()

    abstract fun buildNotification(): Notification
}
