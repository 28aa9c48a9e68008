package common.android.base.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Smallest version (client helper, for the kattai dialog) of the maker's helper: shows a dialog under a tag. */
object DialogUtils {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String) {
        dialog.show(fragmentManager, tag)
    }
}
