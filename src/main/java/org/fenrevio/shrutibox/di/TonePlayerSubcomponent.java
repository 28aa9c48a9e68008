/*
 * Dagger Android injector for VolumeFragment; its Builder, an AndroidInjector.Factory, creates an
 * injector bound to a given fragment.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.audio.volume.VolumeFragment;

public interface TonePlayerSubcomponent extends AndroidInjector<VolumeFragment> {
  interface Builder extends AndroidInjector.Factory<VolumeFragment> {
  }
}
