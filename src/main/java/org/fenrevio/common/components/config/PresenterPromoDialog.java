/*
 * Each button override records the answer under the fragment tag first, then defers to
 * PromoDialog. Cancel is recorded as "later" and purchase as "positive".
 */
package org.fenrevio.common.components.config;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.promo.PromoBase;

/**
 * A promo dialog whose confirm goes through the app presenter and whose answers are tracked.
 */
public abstract class PresenterPromoDialog extends PromoDialog {
    public PromoBase promoBase;
    public AbstractAboutPresenter presenter;

    @Override
    public void onPurchaseClicked() {
        // promoBase must be set before any button is pressed. getTag() returns null if the dialog
        // was shown without a tag.
        promoBase.trackPromoAnswer(getTag(), "positive");
        super.onPurchaseClicked();
    }

    @Override
    public void onCancelClicked() {
        promoBase.trackPromoAnswer(getTag(), "later");
        super.onCancelClicked();
    }

    @Override
    public void onNeverClicked() {
        promoBase.trackPromoAnswer(getTag(), "never");
        super.onNeverClicked();
    }
}
