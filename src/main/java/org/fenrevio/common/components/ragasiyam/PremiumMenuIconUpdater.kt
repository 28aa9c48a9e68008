package org.fenrevio.common.components.ragasiyam

import android.view.Menu
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.R
import org.fenrevio.common.components.cloud.CloudPromoBase

/**
 * Shows the premium menu item locked or unlocked, and has the menu prepared again on every resume
 * (after a purchase flow, for one).
 */
class PremiumMenuIconUpdater<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val billingVM: BillingViewModel<PromoType, C>
) : DefaultActivityLifecycleObserver() {

    fun update(menu: Menu) {
        menu.findItem(R.id.menuItem_premium)?.setIcon(
            if (billingVM.isPremium()) R.drawable.ic_lock_open_solid else R.drawable.ic_lock_solid)
    }

    override fun onResume() {
        super.onResume()
        getActivity()?.invalidateOptionsMenu()
    }
}
