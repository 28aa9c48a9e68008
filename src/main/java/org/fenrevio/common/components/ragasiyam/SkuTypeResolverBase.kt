package org.fenrevio.common.components.ragasiyam

import org.fenrevio.common.components.util.DeviceInfo

/**
 * Tells the product type code of a SKU and builds the developer payload sent with its purchase.
 */
abstract class SkuTypeResolverBase(private val systemService: DeviceInfo) {

    abstract fun resolveSkuType(sku: String): Int

    /**
     * The payload names this device and the SKU's type code.
     */
    fun payload(sku: String): String = "${systemService.getAndroidId()}:${resolveSkuType(sku)}"
}
