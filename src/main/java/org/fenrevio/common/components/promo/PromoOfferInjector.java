package org.fenrevio.common.components.promo;

/**
 * Static setters for the members of a PromoOfferDialog; each writes one field.
 */
public final class PromoOfferInjector {
    public static void setPromoBase(org.fenrevio.common.components.config.PromoOfferDialog instance, PromoBase value) {
        instance.promoBase = value;
    }

    public static void setPresenter(org.fenrevio.common.components.config.PromoOfferDialog instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        instance.presenter = value;
    }
}
