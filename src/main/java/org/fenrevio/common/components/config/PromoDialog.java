package org.fenrevio.common.components.config;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * A promo dialog shown by a PromoCampaign, which hears the user's answer: the positive button
 * confirms, "later" and cancelling snooze the promo, "never" stops it.
 */
public abstract class PromoDialog extends DialogFragment {
    /** Null when the dialog was shown without a campaign. */
    private PromoCampaign campaign;

    public void setCampaign(PromoCampaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public abstract AlertDialog buildDialog();

    /** What the positive button does. */
    public void onConfirm() {
    }

    /** Called with the built dialog before it is shown. */
    public void configureDialog(AlertDialog dialog) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = buildDialog();
        configureDialog(dialog);
        return dialog;
    }

    /** A builder with the promo's text and its positive, later and never buttons. */
    protected AlertDialog.Builder promoBuilder(int titleId, int messageId, int positiveId) {
        return new AlertDialog.Builder(requireActivity())
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(positiveId, (dialog, which) -> onPurchaseClicked())
            .setNeutralButton(org.fenrevio.common.components.StringIds.promoLater, (dialog, which) -> onCancelClicked())
            .setNegativeButton(org.fenrevio.common.components.StringIds.promoNever, (dialog, which) -> onNeverClicked());
    }

    public void onPurchaseClicked() {
        if (campaign != null) {
            campaign.onPositiveClicked(this);
        }
        onConfirm();
    }

    public void onCancelClicked() {
        if (campaign != null) {
            campaign.onLaterClicked(this);
        }
    }

    public void onNeverClicked() {
        if (campaign != null) {
            campaign.onNeverClicked(this);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (campaign != null) {
            campaign.onCancelled(this);
        }
    }
}
