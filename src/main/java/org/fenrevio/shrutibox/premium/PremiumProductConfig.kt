/*
 * Supplies this product's four fixed billing request codes, one each for query, consume, restore
 * and purchase. Each code differs from the others, so results can be told apart.
 */
package org.fenrevio.shrutibox.premium

import org.fenrevio.common.components.billing.ProductConfig

class PremiumProductConfig(productKey: String) : ProductConfig(productKey) {

    override fun getQueryRequestCode(): Int {
        return 3010
    }

    override fun getConsumeRequestCode(): Int {
        return 3030
    }

    override fun getRestoreRequestCode(): Int {
        return 3020
    }

    override fun getPurchaseRequestCode(): Int {
        return 3050
    }
}
