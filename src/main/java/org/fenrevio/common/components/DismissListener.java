package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

/** A host told about its dialogs' life: created, shown, cancelled, dismissed. */
public interface DismissListener {
    void onDialogCreated(DialogFragment fragment);

    void onDialogShown(DialogFragment fragment);

    void onDialogCancelled(DialogFragment fragment);

    void onDialogDismissed(DialogFragment fragment);
}
