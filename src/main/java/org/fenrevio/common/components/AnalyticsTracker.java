package org.fenrevio.common.components;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs events to Firebase Analytics. */
public class AnalyticsTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void logEvent(String event, Bundle params) {
        firebaseAnalytics.logEvent(event, params);
    }
}
