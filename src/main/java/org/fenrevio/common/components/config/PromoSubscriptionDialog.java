/*
 * Promo for the SHRUTI app: the title, message and open button come from StringIds, and confirming
 * has the inherited presenter open that app's link.
 */
package org.fenrevio.common.components.config;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.ActionSource.ShareTarget;
import org.fenrevio.common.components.StringIds;
import org.fenrevio.common.components.appinfo.AppSource;

/** Invites the user to try the Shruti app. */
public class PromoSubscriptionDialog extends PresenterPromoDialog {
    @Override
    public AlertDialog buildDialog() {
        return promoBuilder(StringIds.promoShrutiTitle, StringIds.promoShrutiMessage, StringIds.promoOpen).create();
    }

    @Override
    public void onConfirm() {
        // Promo is passed as the share target for the link opened from this dialog.
        presenter.openAppLink(AppSource.SHRUTI, ShareTarget.Promo);
    }
}
