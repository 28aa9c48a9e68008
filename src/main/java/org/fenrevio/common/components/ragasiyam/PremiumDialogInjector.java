/*
 * Fills a BasePremiumDialog's fields from outside it, one static setter per field. Values are
 * stored unchecked.
 */
package org.fenrevio.common.components.ragasiyam;

/**
 * Static setters for the members of a BasePremiumDialog; each writes one field.
 */
public final class PremiumDialogInjector {
    public static void setUser(BasePremiumDialog instance, User value) {
        instance.user = value;
    }

    public static void setBillingViewModel(BasePremiumDialog instance, BillingViewModel value) {
        // The billing view model goes into billingVM.
        instance.billingVM = value;
    }

    public static void setPresenter(BasePremiumDialog instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        // setPresenter fills uiLauncher.
        instance.uiLauncher = value;
    }

    public static void setPremiumDialogAnalytics(BasePremiumDialog instance, BasePremiumDialog.PremiumDialogAnalytics value) {
        instance.premiumDialogAnalytics = value;
    }
}
