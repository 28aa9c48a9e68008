package common.android.base.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows dialog fragments by tag. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows the dialog under the tag unless one with that tag is already added. */
    public static void show(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(fragmentManager, tag);
        }
    }

    /** True while a fragment with the tag is added to the manager. */
    public static boolean isShowing(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag) != null;
    }
}
