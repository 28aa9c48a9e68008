/*
 * Declares the AndroidInjector for PromoUpgradeDialog; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.config.PromoUpgradeDialog;

public interface PremiumMenuSubcomponent extends AndroidInjector<PromoUpgradeDialog> {
  interface Builder extends AndroidInjector.Factory<PromoUpgradeDialog> {
  }
}
