package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.config.PromoTrialDialog;

/**
 * Injector for PromoTrialDialog, and Builder yields one bound to a given dialog.
 */
public interface ScreenSubcomponent extends AndroidInjector<PromoTrialDialog> {
  interface Builder extends AndroidInjector.Factory<PromoTrialDialog> {
  }
}
