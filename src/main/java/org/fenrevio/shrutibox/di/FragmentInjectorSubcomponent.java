/*
 * Declares a Dagger Android injector for PromoBannerDialog, plus a factory interface that produces
 * it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.components.config.PromoBannerDialog;

public interface FragmentInjectorSubcomponent extends AndroidInjector<PromoBannerDialog> {
    /**
     * The factory builds an injector from the given dialog instance.
     */
    interface Builder extends AndroidInjector.Factory<PromoBannerDialog> {}
}
