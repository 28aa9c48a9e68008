/*
 * Lets injection code fill FCMService fields from outside the class. Each setter assigns the given
 * reference directly, with no null check. None depends on another, so they can run in any order.
 */
package org.fenrevio.shrutibox.notification;

/**
 * Static setters for the members of FCMService; each writes one field.
 */
public final class FCMServiceInjector {
    public static void setTimeSource(FCMService instance, org.fenrevio.common.components.util.TimeSource value) {
        instance.systemTime = value;
    }

    public static void setRemoteConfig(FCMService instance, org.fenrevio.shrutibox.promo.PromoRemoteConfig value) {
        instance.config = value;
    }

    /**
     * The ActivityRouter is stored in the field named activityClassProvider.
     */
    public static void setActivityRouter(FCMService instance, ActivityRouter value) {
        instance.activityClassProvider = value;
    }

    public static void setOfferManager(FCMService instance, org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig> value) {
        instance.offerManager = value;
    }
}
