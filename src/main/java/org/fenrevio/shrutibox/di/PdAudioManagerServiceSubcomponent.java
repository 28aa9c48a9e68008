/*
 * Dagger Android injector for PdAudioManagerService, built per instance through the nested Builder
 * factory it declares.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.audio.pd.PdAudioManagerService;

public interface PdAudioManagerServiceSubcomponent extends AndroidInjector<PdAudioManagerService> {
  interface Builder extends AndroidInjector.Factory<PdAudioManagerService> {
  }
}
