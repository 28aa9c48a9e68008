package org.fenrevio.common.components.billing

import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase

/**
 * The subscriptions as Checkout last loaded them.
 */
class SubscriptionInventory(private val productConfig: ProductConfig) {

    private var product: Inventory.Product? = null

    fun update(products: Inventory.Products) {
        product = products.get(ProductTypes.SUBSCRIPTION)
    }

    /**
     * The purchase of a subscription the store holds in the purchased state, if any.
     */
    fun getActivePurchase(): Purchase? = productConfig.subscriptionSkus.firstNotNullOfOrNull {
        product?.getPurchaseInState(it, Purchase.State.PURCHASED)
    }
}
