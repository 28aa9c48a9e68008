/*
 * Declares the AndroidInjector for PremiumBuyDialogFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment;

public interface PremiumSubcomponent extends AndroidInjector<PremiumBuyDialogFragment> {
  interface Builder extends AndroidInjector.Factory<PremiumBuyDialogFragment> {
  }
}
