package org.fenrevio.common.components.notification;

/**
 * Static setters for the members of an ActionActivity; each writes one field.
 */
public final class ActionActivityInjector {
    public static void setPresenter(ActionActivity instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        instance.presenter = value;
    }

    public static void setChannel(ActionActivity instance, NotificationAnalytics value) {
        instance.channel = value;
    }

    public static void setRouter(ActionActivity instance, NotificationRouter value) {
        instance.router = value;
    }
}
