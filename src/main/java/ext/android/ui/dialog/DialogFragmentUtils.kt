package ext.android.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object DialogFragmentUtils {

    fun show(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String) =
        dialog.show(fragmentManager, tag)

    fun dismiss(dialog: DialogFragment) = dialog.dismiss()
}
