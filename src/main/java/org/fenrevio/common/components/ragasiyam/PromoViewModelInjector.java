/*
 * Fills a DebugPromoDialog's fields from outside it, one static setter per field. Values are
 * stored unchecked.
 */
package org.fenrevio.common.components.ragasiyam;

/**
 * Static setters for the members of a DebugPromoDialog; each writes one field.
 */
public final class PromoViewModelInjector {
    public static void setUser(DebugPromoDialog instance, User value) {
        instance.user = value;
    }

    public static void setAppInstanceJournal(DebugPromoDialog instance, org.fenrevio.common.components.localstorage.AppInstanceJournal value) {
        instance.appInstanceJournal = value;
    }

    public static void setBillingViewModel(DebugPromoDialog instance, BillingViewModel value) {
        instance.billingVM = value;
    }

    public static void setDeviceInfo(DebugPromoDialog instance, org.fenrevio.common.components.util.DeviceInfo value) {
        // The DeviceInfo value is stored in the field named systemService.
        instance.systemService = value;
    }
}
