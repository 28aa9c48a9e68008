/*
 * Logs a promo_answer event through AnalyticsTracker.logEvent, with a bundle that carries the
 * promo tag and the answer given.
 */
package org.fenrevio.common.components.promo;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.AnalyticsTracker;

/** Tracks the answers given to promo dialogs. */
public class PromoBase extends AnalyticsTracker {
    public PromoBase(FirebaseAnalytics firebaseAnalytics) {
        super(firebaseAnalytics);
    }

    public void trackPromoAnswer(String promoTag, String answer) {
        // A fresh bundle on each call, so no parameters carry over between events.
        Bundle params = new Bundle();
        params.putString("promo", promoTag);
        params.putString("answer", answer);
        logEvent("promo_answer", params);
    }
}
