/*
 * Static setters that write the promoBase and presenter fields of a PresenterPromoDialog;
 * PromoOfferInjector writes the same two fields the same way.
 */
package org.fenrevio.common.components.promo;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.config.PresenterPromoDialog;

/** Member setters the DI component calls for the promo dialogs. */
public final class PromoDialogInjector {
    private PromoDialogInjector() {
    }

    public static void setPromoBase(PresenterPromoDialog dialog, PromoBase promoBase) {
        dialog.promoBase = promoBase;
    }

    public static void setPresenter(PresenterPromoDialog dialog, AbstractAboutPresenter presenter) {
        dialog.presenter = presenter;
    }
}
