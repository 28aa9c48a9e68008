package common.android.base.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogUtils {

  private DialogUtils() {}

  public static void show(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
    dialog.show(fragmentManager, tag);
  }

  /** True while a fragment with this tag is added to the manager. */
  public static boolean isShowing(FragmentManager fragmentManager, String tag) {
    return fragmentManager.findFragmentByTag(tag) != null;
  }
}
