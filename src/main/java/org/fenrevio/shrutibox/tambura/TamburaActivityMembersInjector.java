/*
 * Fills a TamburaActivity's fields from outside the activity. Each static method writes its
 * argument into one field of the given instance, with no null check and no dependence on the other
 * setters, so the calls can come in any order. The media controller and the tambura playback
 * controller arrive as RxJava Singles that yield them, not as the objects themselves. Several
 * fields are named differently from their types.
 */
package org.fenrevio.shrutibox.tambura;

/**
 * Static setters for TamburaActivity's own members; each writes one field.
 */
public final class TamburaActivityMembersInjector {
    public static void setTamburaViewModel(TamburaActivity instance, org.fenrevio.common.audio.tambura.TamburaViewModel value) {
        instance.tamburaViewModel = value;
    }

    public static void setKattaiAnalytics(TamburaActivity instance, org.fenrevio.common.audio.kattai.KattaiAnalytics value) {
        // The KattaiAnalytics is stored in kattaiSelectionAnalytics.
        instance.kattaiSelectionAnalytics = value;
    }

    public static void setMediaControllerObservable(TamburaActivity instance, io.reactivex.Single<android.support.v4.media.session.MediaControllerCompat> value) {
        instance.mediaControllerObservable = value;
    }

    public static void setTamburaObservable(TamburaActivity instance, io.reactivex.Single<org.fenrevio.common.audio.tambura.TamburaPlaybackController> value) {
        instance.tamburaObservable = value;
    }

    public static void setPromoRemoteConfig(TamburaActivity instance, org.fenrevio.shrutibox.promo.PromoRemoteConfig value) {
        instance.config = value;
    }

    public static void setPromoTiming(TamburaActivity instance, org.fenrevio.common.components.config.PromoTiming value) {
        // The PromoTiming is stored in the field called promoManager, just as the
        // PromoRemoteConfig above goes into config.
        instance.promoManager = value;
    }

    public static void setPremiumFeaturesViewModel(TamburaActivity instance, org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel value) {
        instance.premiumFeaturesVM = value;
    }

    public static void setPremiumTracker(TamburaActivity instance, org.fenrevio.common.components.ragasiyam.PremiumAnalytics value) {
        instance.premiumAnalytics = value;
    }

    public static void setPremiumDialogLauncher(TamburaActivity instance, org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher value) {
        instance.premiumDialogLauncher = value;
    }

    /**
     * The type arguments tie this view model to this app's Feature and PromoRemoteConfig, so a
     * BillingViewModel with other type arguments does not compile here.
     */
    public static void setBillingViewModel(TamburaActivity instance, org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig> value) {
        instance.billingVM = value;
    }

    public static void setUser(TamburaActivity instance, org.fenrevio.common.components.ragasiyam.User value) {
        instance.user = value;
    }

    public static void setAppInstanceJournal(TamburaActivity instance, org.fenrevio.common.components.localstorage.AppInstanceJournal value) {
        instance.appInstanceJournal = value;
    }

    /**
     * The DispatchingAndroidInjector is typed on Object, so it can inject any type it has bindings
     * for.
     */
    public static void setAndroidInjector(TamburaActivity instance, dagger.android.DispatchingAndroidInjector<Object> value) {
        instance.androidInjector = value;
    }
}
