package org.fenrevio.common.components.notification;

/**
 * Static setter for the analytics of a PromoMessagingService.
 */
public final class MessagingServiceInjector {
    public static void setNotificationChannel(PromoMessagingService instance, Analytics value) {
        instance.analytics = value;
    }
}
