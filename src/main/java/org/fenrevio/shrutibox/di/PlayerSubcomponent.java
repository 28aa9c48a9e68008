/*
 * Declares the AndroidInjector for KattaiDialogFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.audio.kattai.KattaiDialogFragment;

public interface PlayerSubcomponent extends AndroidInjector<KattaiDialogFragment> {
  interface Builder extends AndroidInjector.Factory<KattaiDialogFragment> {
  }
}
