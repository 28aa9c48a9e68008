package org.fenrevio.common.components.cloud

import com.evernote.android.job.Job
import org.fenrevio.common.components.ragasiyam.BillingViewModel

/**
 * The job that brings the billing inventory (products and purchases) up to date.
 */
class InventoryJob<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val billingVM: BillingViewModel<PromoType, C>
) : Job() {

    override fun onRunJob(params: Params): Result {
        billingVM.refresh()
        return Result.SUCCESS
    }
}
