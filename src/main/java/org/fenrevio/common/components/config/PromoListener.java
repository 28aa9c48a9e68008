/*
 * Turns promo banner button presses into an analytics event sent through the inherited logEvent.
 */
package org.fenrevio.common.components.config;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.AnalyticsTracker;

/** Hears the promo banner's buttons and tracks them. */
public class PromoListener extends AnalyticsTracker {
    public PromoListener(FirebaseAnalytics firebaseAnalytics) {
        super(firebaseAnalytics);
    }

    public void onBannerClicked(boolean confirmed) {
        Bundle params = new Bundle();
        // The confirmed flag tells the upgrade button (true) apart from "later" (false).
        params.putBoolean("confirmed", confirmed);
        logEvent("promo_banner_clicked", params);
    }
}
