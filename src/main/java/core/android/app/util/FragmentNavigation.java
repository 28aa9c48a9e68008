package core.android.app.util;

import androidx.fragment.app.DialogFragment;

public final class FragmentNavigation {

  private FragmentNavigation() {}

  /** Closes a fragment shown as a dialog. */
  public static void close(DialogFragment fragment) {
    fragment.dismiss();
  }
}
