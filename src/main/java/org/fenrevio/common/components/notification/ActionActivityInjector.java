/*
 * Static setters that fill the package-visible presenter, analytics and router fields of
 * ActionActivity. Its onCreate reads them right after AndroidInjection.inject, so each must be set
 * by then or onCreate fails with a NullPointerException.
 */
package org.fenrevio.common.components.notification;

import org.fenrevio.common.components.AbstractAboutPresenter;

/** Member setters the DI component calls for ActionActivity. */
public final class ActionActivityInjector {
    private ActionActivityInjector() {
    }

    public static void setPresenter(ActionActivity instance, AbstractAboutPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAnalytics(ActionActivity instance, NotificationAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void setRouter(ActionActivity instance, NotificationRouter router) {
        instance.router = router;
    }
}
