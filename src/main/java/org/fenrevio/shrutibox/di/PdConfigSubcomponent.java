/*
 * Declares the AndroidInjector for AudioSettingsDialog; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.audio.pd.AudioSettingsDialog;

public interface PdConfigSubcomponent extends AndroidInjector<AudioSettingsDialog> {
  interface Builder extends AndroidInjector.Factory<AudioSettingsDialog> {
  }
}
