package org.fenrevio.common.components.notification;

/** Member setter the DI component calls for the push service. */
public final class MessagingServiceInjector {
    private MessagingServiceInjector() {
    }

    public static void setAnalytics(PromoMessagingService<?, ?, ?, ?> instance, NotificationAnalytics analytics) {
        instance.analytics = analytics;
    }
}
