package org.fenrevio.common.components.ragasiyam

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.android.base.utils.DialogUtils

/**
 * Shows the app's premium dialog. (Smallest version for the presenter; the premium area owns the
 * full one.)
 */
abstract class PremiumDialogLauncher {
    abstract fun createPremiumDialog(): DialogFragment

    open fun show(fragmentManager: FragmentManager) {
        DialogUtils.show(fragmentManager, createPremiumDialog(), "premium_dialog")
    }
}
