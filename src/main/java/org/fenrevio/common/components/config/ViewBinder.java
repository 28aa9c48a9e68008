/*
 * Static setters that write a PromoBinding's listener and in-app product inventory fields
 * directly, so code outside the binding can supply both.
 */
package org.fenrevio.common.components.config;

public final class ViewBinder {
    public static void setListener(org.fenrevio.common.components.config.PromoBinding promoBinding, org.fenrevio.common.components.config.PromoListener promoListener) {
        promoBinding.listener = promoListener;
    }

    public static void setInventory(org.fenrevio.common.components.config.PromoBinding promoBinding, org.fenrevio.common.components.billing.InappProductInventory inappProductInventory) {
        promoBinding.inventory = inappProductInventory;
    }
}
