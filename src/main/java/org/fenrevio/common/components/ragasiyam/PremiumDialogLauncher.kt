package org.fenrevio.common.components.ragasiyam

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

/**
 * Shows the premium dialog once: not while one is showing under any of its tags, and, when the
 * screen can't take it now (its state is saved), on the next [launchIfPending].
 */
abstract class PremiumDialogLauncher : LifecycleObserver {

    private var pending = false

    /**
     * The tags the premium dialog may be showing under. The first one is used to show it.
     */
    open fun getSkus(): Array<String> = BasePremiumDialog.dialogTags

    abstract fun createPremiumDialog(): DialogFragment

    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) {
            pending = true
            return
        }
        pending = false
        if (getSkus().none { fragmentManager.findFragmentByTag(it) != null }) {
            createPremiumDialog().show(fragmentManager, getSkus().first())
        }
    }

    /**
     * Shows the dialog if an earlier [show] had to wait.
     *
     * @return `true` if the dialog was pending
     */
    fun launchIfPending(fragmentManager: FragmentManager): Boolean {
        if (!pending) {
            return false
        }
        show(fragmentManager)
        return true
    }
}
