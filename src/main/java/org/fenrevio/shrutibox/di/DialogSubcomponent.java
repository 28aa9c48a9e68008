/*
 * Declares the AndroidInjector for PromoSubscriptionDialog; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.config.PromoSubscriptionDialog;

public interface DialogSubcomponent extends AndroidInjector<PromoSubscriptionDialog> {
  interface Builder extends AndroidInjector.Factory<PromoSubscriptionDialog> {
  }
}
