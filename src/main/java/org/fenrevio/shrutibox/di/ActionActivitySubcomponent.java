/*
 * Dagger Android injector for ActionActivity, built per instance through the nested Builder
 * factory it declares.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.notification.ActionActivity;

public interface ActionActivitySubcomponent extends AndroidInjector<ActionActivity> {
  interface Builder extends AndroidInjector.Factory<ActionActivity> {
  }
}
