/*
 * Fills a BasePremiumActivity's fields from outside the class, one static setter per field. None
 * of the setters checks its value, so a null is stored as given and a second call overwrites the
 * first.
 */
package org.fenrevio.common.components.ragasiyam;

/**
 * Static setters for the members of a BasePremiumActivity; each writes one field.
 */
public final class PremiumActivityInjector {
    public static void setBillingViewModel(BasePremiumActivity instance, BillingViewModel value) {
        instance.billingViewModel = value;
    }

    public static void setPresenter(BasePremiumActivity instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        // setPresenter fills the uiLauncher field; the activity has no field named presenter here.
        instance.uiLauncher = value;
    }

    public static void setFetchManager(BasePremiumActivity instance, org.fenrevio.common.components.cloud.FetchManager value) {
        instance.fetchManager = value;
    }

    public static void setFeedback(BasePremiumActivity instance, PremiumFeedback value) {
        instance.premiumFeedback = value;
    }

    public static void setMenuIconUpdater(BasePremiumActivity instance, PremiumMenuIconUpdater value) {
        instance.premiumMenuIconUpdater = value;
    }

    public static void setBottomSheetManager(BasePremiumActivity instance, org.fenrevio.common.components.bottomsheet.BottomSheetManager value) {
        instance.bottomSheetManager = value;
    }

    public static void setTrialStatusViewModel(BasePremiumActivity instance, org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel value) {
        instance.bottomSheetTrialStatusViewModel = value;
    }

    public static void setFlag(BasePremiumActivity instance, boolean value) {
        // setFlag writes the trialEnabled field.
        instance.trialEnabled = value;
    }

    public static void setTrialViewModel(BasePremiumActivity instance, org.fenrevio.common.components.trial.TrialViewModel value) {
        // The trial view model lands in the field named trialVM.
        instance.trialVM = value;
    }
}
