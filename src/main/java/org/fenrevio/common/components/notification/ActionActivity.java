package org.fenrevio.common.components.notification;

import android.app.Activity;
import android.os.Bundle;

import dagger.android.AndroidInjection;

import org.fenrevio.common.components.AbstractAboutPresenter;

/**
 * Opened by an "action" promo notification: tracks the tap and hands over to the app's main
 * screen with the notification's extras.
 */
public class ActionActivity extends Activity {
    AbstractAboutPresenter presenter;
    NotificationAnalytics analytics;
    NotificationRouter router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        analytics.trackOpened("action");
        presenter.startActivity(router.getMainActivity(), getIntent().getExtras());
        finish();
    }
}
