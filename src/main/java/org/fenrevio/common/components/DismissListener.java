package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

/**
 * Hears what became of a dialog. Promo campaigns answer the promo buttons (never, later, cancel,
 * positive); screens answer the dialog's life (created, shown, dismissed, cancelled). Each side
 * overrides the calls it needs.
 */
public interface DismissListener {
    default void onNeverClicked(DialogFragment dialog) {
    }

    default void onLaterClicked(DialogFragment dialog) {
    }

    default void onCancelled(DialogFragment dialog) {
    }

    default void onPositiveClicked(DialogFragment dialog) {
    }

    default void onDialogDismissed(DialogFragment fragment) {
    }

    default void onDialogCreated(DialogFragment fragment) {
    }

    default void onDialogShown(DialogFragment fragment) {
    }

    default void onDialogCancelled(DialogFragment fragment) {
    }
}
