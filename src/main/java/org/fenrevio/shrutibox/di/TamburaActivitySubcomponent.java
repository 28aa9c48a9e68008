/*
 * Declares a Dagger Android injector type for TamburaActivity, with a nested factory that builds
 * it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shrutibox.tambura.TamburaActivity;

public interface TamburaActivitySubcomponent extends AndroidInjector<TamburaActivity> {
    /**
     * Inherits a create method that returns an injector for a given TamburaActivity instance.
     */
    interface Builder extends AndroidInjector.Factory<TamburaActivity> {
    }
}
