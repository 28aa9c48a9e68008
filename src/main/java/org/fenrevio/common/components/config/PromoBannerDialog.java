/*
 * Premium promo banner: the upgrade button and "later" first log a banner click, confirmed true or
 * false, through the listener, then hand on to the base promo handling. Confirming opens the
 * premium dialog through presenter.
 */
package org.fenrevio.common.components.config;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.StringIds;

/** A premium banner; confirm opens the premium dialog. */
public class PromoBannerDialog extends PromoBinding {
    public AbstractAboutPresenter presenter;

    @Override
    public AlertDialog buildDialog() {
        return promoBuilder(StringIds.promoPremiumTitle, StringIds.promoPremiumMessage, StringIds.promoUpgrade).create();
    }

    @Override
    public void onPurchaseClicked() {
        // Logged before super, which reports to the campaign and then runs onConfirm.
        listener.onBannerClicked(true);
        super.onPurchaseClicked();
    }

    @Override
    public void onCancelClicked() {
        listener.onBannerClicked(false);
        super.onCancelClicked();
    }

    @Override
    public void onConfirm() {
        presenter.showPremiumDialogFragment(getParentFragmentManager());
    }
}
