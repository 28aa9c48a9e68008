/*
 * Dagger Android injector for AboutActivity; the nested Builder is the factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.about.AboutActivity;

public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
  interface Builder extends AndroidInjector.Factory<AboutActivity> {
  }
}
