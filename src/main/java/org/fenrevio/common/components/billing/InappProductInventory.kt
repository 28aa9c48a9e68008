package org.fenrevio.common.components.billing

import androidx.databinding.BaseObservable

/**
 * The in-app products and their state. (Smallest version for the promo banner; the premium area
 * owns the full one.)
 */
open class InappProductInventory : BaseObservable() {
    fun getObservable(): androidx.databinding.Observable? = this
}
