package ext.android.ui.dialog

import androidx.fragment.app.DialogFragment
import common.android.base.utils.DialogUtils
import androidx.fragment.app.FragmentManager

object DialogFragmentUtils {

    /** The same as [DialogUtils.show], under the name these callers use. */
    fun show(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String) =
        DialogUtils.show(fragmentManager, dialog, tag)

    fun dismiss(dialog: DialogFragment) = dialog.dismiss()
}
