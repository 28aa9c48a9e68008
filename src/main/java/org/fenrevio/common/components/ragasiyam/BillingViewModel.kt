package org.fenrevio.common.components.ragasiyam

import androidx.databinding.BaseObservable
import org.fenrevio.common.components.cloud.CloudPromoBase

/**
 * The billing state the screens show: products, purchases and offers.
 */
open class BillingViewModel<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> : BaseObservable() {

    /** Brings products and purchases up to date. */
    open fun refresh() {}
}
