package org.fenrevio.shrutibox.notification;

import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.util.TimeSource;
import org.fenrevio.shrutibox.model.Feature;
import org.fenrevio.shrutibox.promo.PromoRemoteConfig;

/** Member setters the DI component calls for FCMService. */
public final class FCMServiceInjector {
    private FCMServiceInjector() {
    }

    public static void setTimeSource(FCMService instance, TimeSource timeSource) {
        instance.systemTime = timeSource;
    }

    public static void setRemoteConfig(FCMService instance, PromoRemoteConfig config) {
        instance.config = config;
    }

    public static void setActivityRouter(FCMService instance, ActivityRouter router) {
        instance.activityClassProvider = router;
    }

    public static void setOfferManager(FCMService instance, OfferManager<Feature, PromoRemoteConfig> offerManager) {
        instance.offerManager = offerManager;
    }
}
