package org.fenrevio.common.components.promo;

/**
 * Static setters for the members of the upgrade, subscription and trial promo dialogs; each writes one field.
 */
public final class PromoDialogInjector {
    public static void setPromoBase(org.fenrevio.common.components.config.PromoDialog instance, PromoBase value) {
        instance.promoBase = value;
    }

    public static void setPresenter(org.fenrevio.common.components.config.PromoDialog instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        instance.presenter = value;
    }
}
