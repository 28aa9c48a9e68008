/*
 * Dagger Android injector for PromoViewModel; its Builder, an AndroidInjector.Factory, creates an
 * injector bound to a given instance.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shrutibox.viewmodel.PromoViewModel;

public interface SaaviFragmentSubcomponent extends AndroidInjector<PromoViewModel> {
  interface Builder extends AndroidInjector.Factory<PromoViewModel> {
  }
}
