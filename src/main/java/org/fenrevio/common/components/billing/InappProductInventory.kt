package org.fenrevio.common.components.billing

import androidx.databinding.BaseObservable

/**
 * The in-app products and their state. (Smallest version for the promo banner; the premium area
 * owns the full one.)
 */
open class InappProductInventory : BaseObservable() {
    fun getObservable(): androidx.databinding.Observable? = this

    /** The offer on sale now; none while billing answers nothing on sale. */
    open val currentOffer: InappOffer? get() = null
}

/** An offer on sale, with the label the notification shows. */
class InappOffer(val offerLabel: String)
