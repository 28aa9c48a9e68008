package org.fenrevio.common.components;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the analytics classes: each logs its named events with their parameters.
 */
public class AnalyticsTracker {
  private final FirebaseAnalytics firebaseAnalytics;

  public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
    this.firebaseAnalytics = firebaseAnalytics;
  }

  protected void logEvent(String event, Bundle params) {
    firebaseAnalytics.logEvent(event, params);
  }
}
