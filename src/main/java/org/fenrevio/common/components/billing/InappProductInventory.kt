package org.fenrevio.common.components.billing

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.util.TimeSource
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.Sku

/**
 * The in-app products as Checkout last loaded them: their details and the purchases Checkout
 * verified.
 */
class InappProductInventory(
    context: Context,
    appInstanceJournal: AppInstanceJournal,
    systemTime: TimeSource,
    private val productConfig: ProductConfig
) : BaseObservable() {

    private var product: Inventory.Product? = null

    fun getObservable(): Observable = this

    fun update(products: Inventory.Products) {
        product = products.get(ProductTypes.IN_APP)
    }

    /**
     * `true` once the store has answered for the in-app products.
     */
    fun isSupported(): Boolean = product?.supported == true

    fun getSku(sku: String): Sku? = product?.getSku(sku)

    /**
     * The purchase of a premium product, if the store holds one in the purchased state.
     */
    fun getPremiumPurchase(): Purchase? = productConfig.premiumSkus.firstNotNullOfOrNull {
        product?.getPurchaseInState(it, Purchase.State.PURCHASED)
    }

    /**
     * The offer on sale now, as billing last presented it; none until then.
     */
    var currentOffer: InappOffer? = null
}

/** An offer on sale, with the label the notification shows. */
class InappOffer(val offerLabel: String)
