/*
 * Premium promo with the same text and button as the banner. Confirming opens the premium dialog
 * through the inherited presenter on the parent fragment manager.
 */
package org.fenrevio.common.components.config;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.StringIds;

/** Invites the user to premium. */
public class PromoUpgradeDialog extends PresenterPromoDialog {
    @Override
    public AlertDialog buildDialog() {
        return promoBuilder(StringIds.promoPremiumTitle, StringIds.promoPremiumMessage, StringIds.promoUpgrade).create();
    }

    @Override
    public void onConfirm() {
        presenter.showPremiumDialogFragment(getParentFragmentManager());
    }
}
