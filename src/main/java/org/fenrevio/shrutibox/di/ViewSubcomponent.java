/*
 * Dagger Android injector for PromoOfferDialog; its Builder, an AndroidInjector.Factory, creates
 * an injector bound to a given dialog.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.components.config.PromoOfferDialog;

public interface ViewSubcomponent extends AndroidInjector<PromoOfferDialog> {
    interface Builder extends AndroidInjector.Factory<PromoOfferDialog> {}
}
