/*
 * Builds and shows Material bottom-sheet dialogs around a caller's view or an inflated layout,
 * opened fully expanded, with click handlers for a dismiss button and optional positive and
 * negative buttons. showSheetFromLayout inflates the layout and passes the view to showSheet.
 * showSheet creates the dialog, attaches the listeners and content, expands it, wires the buttons
 * and then shows it. Nothing is kept between calls.
 */
package org.fenrevio.common.components.bottomsheet

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.fenrevio.common.components.DialogButtonListener

object BottomSheetDialogs {
    /**
     * Finds the dialog's sheet container by the Material library's design_bottom_sheet id; if it
     * is not there, the call does nothing.
     */
    fun expandSheet(bottomSheetDialog: BottomSheetDialog) {
        val parentView =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        parentView?.apply {
            val behaviour = BottomSheetBehavior.from(this)
            // Expanding stops tall content from opening at the behavior's collapsed peek height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @JvmStatic
    fun showSheet(
        activity: Activity,
        view: View,
        dismissButtonId: Int,
        positiveButtonId: Int = 0,
        positiveListener: DialogButtonListener? = null,
        negativeButtonId: Int = 0,
        negativeListener: DialogButtonListener? = null,
        onShowListener: DialogInterface.OnShowListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        val bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog.setOnShowListener(onShowListener)
        bottomSheetDialog.setOnDismissListener(onDismissListener)
        bottomSheetDialog.setContentView(view)
        // Runs after setContentView, so the container that wraps the view exists to be found.
        BottomSheetDialogs.expandSheet(bottomSheetDialog)

        // The dismiss button is required: if dismissButtonId is not in the view, the !! throws a
        // NullPointerException.
        view.findViewById<View>(dismissButtonId)!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // An id of 0, the default, means no button. Both the id and the listener must be given,
        // and an id missing from the view is skipped quietly. A positive click runs the listener
        // and then closes the sheet.
        if (positiveButtonId != 0 && positiveListener != null) {
            view.findViewById<Button>(positiveButtonId)?.setOnClickListener {
                positiveListener.onClick()
                bottomSheetDialog.dismiss()
            }
        }
        // Unlike the positive button, a negative click runs its listener but leaves the sheet
        // open.
        if (negativeButtonId != 0 && negativeListener != null) {
            view.findViewById<Button>(negativeButtonId)?.setOnClickListener {
                negativeListener.onClick()
            }
        }

        bottomSheetDialog.show()
    }

    @JvmStatic
    fun showSheetFromLayout(
        activity: Activity,
        layoutId: Int,
        dismissButtonId: Int,
        positiveButtonId: Int = 0,
        positiveListener: DialogButtonListener? = null,
        negativeButtonId: Int = 0,
        negativeListener: DialogButtonListener? = null,
        onShowListener: DialogInterface.OnShowListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        val view = activity.layoutInflater.inflate(layoutId, null)
        showSheet(
            activity,
            view,
            dismissButtonId,
            positiveButtonId,
            positiveListener,
            negativeButtonId,
            negativeListener,
            onShowListener,
            onDismissListener
        )
    }
}
