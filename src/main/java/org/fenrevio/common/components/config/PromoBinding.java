package org.fenrevio.common.components.config;

import org.fenrevio.common.components.billing.InappProductInventory;

/** A promo dialog that reports its buttons to a listener and reads the product inventory. */
public abstract class PromoBinding extends PromoDialog {
    public PromoListener listener;
    public InappProductInventory inventory;
}
