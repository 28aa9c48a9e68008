/*
 * Rate-the-app promo: the title, message and rate button come from StringIds, and the positive
 * button asks the inherited presenter to rate the app.
 */
package org.fenrevio.common.components.config;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.ActionSource.ShareTarget;
import org.fenrevio.common.components.StringIds;

/** Asks the user to rate the app. */
public class PromoOfferDialog extends PresenterPromoDialog {
    @Override
    public AlertDialog buildDialog() {
        return promoBuilder(StringIds.promoRateTitle, StringIds.promoRateMessage, StringIds.promoRate).create();
    }

    @Override
    public void onConfirm() {
        // The app source is read from the presenter's app info, and Promo marks where the request
        // came from.
        presenter.rateApp(presenter.getAppInfo().getAppSource(), ShareTarget.Promo);
    }
}
