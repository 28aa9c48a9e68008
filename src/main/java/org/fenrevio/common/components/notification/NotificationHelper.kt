package org.fenrevio.common.components.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Notification helpers. So far only the channel set-up the playback notification calls.
 */
class NotificationHelper {
    companion object {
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
