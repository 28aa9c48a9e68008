package org.fenrevio.common.components.notification;

import org.fenrevio.common.components.AbstractAboutPresenter;

/** Member setters the DI component calls for ActionActivity. */
public final class ActionActivityInjector {
    private ActionActivityInjector() {
    }

    public static void setPresenter(ActionActivity instance, AbstractAboutPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setChannel(ActionActivity instance, NotificationAnalytics channel) {
        instance.channel = channel;
    }

    public static void setRouter(ActionActivity instance, NotificationRouter router) {
        instance.router = router;
    }
}
