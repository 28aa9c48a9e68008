/*
 * Lets code outside PremiumBuyDialogFragment supply its dependencies. Each static method writes
 * its argument straight into one field of the given fragment, so those fields cannot be private.
 * There is no null check, an earlier value is simply overwritten, and the setters do not depend on
 * one another, so they can be called in any order.
 */
package org.fenrevio.shrutibox.premium;

/**
 * Static setters for the members of PremiumBuyDialogFragment; each writes one field.
 */
public final class PremiumBuyDialogFieldInjector {
    public static void setTrialStatusViewModel(PremiumBuyDialogFragment instance, BottomSheetTrialStatusViewModel value) {
        instance.premiumStatusVM = value;
    }

    public static void setPremiumFeaturesViewModel(PremiumBuyDialogFragment instance, PremiumFeaturesViewModel value) {
        instance.premiumFeaturesVM = value;
    }

    public static void setCloudState(PremiumBuyDialogFragment instance, org.fenrevio.common.components.cloud.CloudState value) {
        // The CloudState goes into the field named fetchVM, not into a field named after its type.
        instance.fetchVM = value;
    }

    public static void setFetchManager(PremiumBuyDialogFragment instance, org.fenrevio.common.components.cloud.FetchManager value) {
        instance.fetchManager = value;
    }

    public static void setTrialViewModel(PremiumBuyDialogFragment instance, org.fenrevio.common.components.trial.TrialViewModel value) {
        instance.trialVM = value;
    }

    public static void setInappProductInventory(PremiumBuyDialogFragment instance, org.fenrevio.common.components.billing.InappProductInventory value) {
        instance.inappProductInventory = value;
    }
}
