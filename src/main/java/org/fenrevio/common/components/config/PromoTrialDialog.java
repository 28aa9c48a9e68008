/*
 * Promo for the SADHAKAM app: the title, message and open button come from StringIds, and
 * confirming has the inherited presenter open that app's link.
 */
package org.fenrevio.common.components.config;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.ActionSource.ShareTarget;
import org.fenrevio.common.components.StringIds;
import org.fenrevio.common.components.appinfo.AppSource;

/** Invites the user to try the Sadhakam app. */
public class PromoTrialDialog extends PresenterPromoDialog {
    @Override
    public AlertDialog buildDialog() {
        return promoBuilder(StringIds.promoSadhakamTitle, StringIds.promoSadhakamMessage, StringIds.promoOpen).create();
    }

    @Override
    public void onConfirm() {
        // Promo is passed as the share target for the link opened from this dialog.
        presenter.openAppLink(AppSource.SADHAKAM, ShareTarget.Promo);
    }
}
