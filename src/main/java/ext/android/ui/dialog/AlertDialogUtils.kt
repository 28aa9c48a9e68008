package ext.android.ui.dialog

import androidx.appcompat.app.AlertDialog
import common.ui.android.extensions.themeColor

object AlertDialogUtils {

    /** Gives a shown dialog's button the theme's secondary text colour, setting it below the positive one. */
    fun styleButton(dialog: AlertDialog, which: Int) {
        dialog.getButton(which)?.setTextColor(dialog.context.themeColor(android.R.attr.textColorSecondary))
    }
}
