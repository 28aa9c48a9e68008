package org.fenrevio.common.components.ragasiyam

import androidx.fragment.app.DialogFragment

object PromoDialogs {
    /**
     * Closes a promo dialog, also when its state was already saved.
     */
    @JvmStatic
    fun close(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
