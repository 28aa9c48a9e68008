package ext.android.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.android.base.utils.DialogUtils;

/** Shows and dismisses dialog fragments. */
public final class DialogFragmentUtils {
    private DialogFragmentUtils() {
    }

    /** A null dialog shows nothing. */
    public static void show(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        if (dialog != null) {
            DialogUtils.show(fragmentManager, dialog, tag);
        }
    }

    public static void dismiss(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
