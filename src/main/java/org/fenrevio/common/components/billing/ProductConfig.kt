package org.fenrevio.common.components.billing

/**
 * The products on sale and the request codes their billing requests use.
 *
 * @param productKey the product ids from the remote config, separated by commas: each is a
 * premium (one-time, in-app) product.
 */
abstract class ProductConfig(productKey: String) {

    val premiumSkus: List<String> = productKey.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    val inAppSkus: List<String> = emptyList()

    val subscriptionSkus: List<String> = emptyList()

    abstract fun getQueryRequestCode(): Int

    abstract fun getConsumeRequestCode(): Int

    abstract fun getRestoreRequestCode(): Int

    abstract fun getPurchaseRequestCode(): Int
}
