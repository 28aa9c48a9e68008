package org.fenrevio.common.components.notification;

/** Member setter the DI component calls for the push service. */
public final class MessagingServiceInjector {
    private MessagingServiceInjector() {
    }

    public static void setNotificationChannel(PromoMessagingService<?, ?, ?, ?> instance, NotificationAnalytics analytics) {
        instance.analytics = analytics;
    }
}
