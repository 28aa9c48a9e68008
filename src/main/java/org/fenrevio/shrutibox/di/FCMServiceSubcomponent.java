/*
 * Dagger Android injector for FCMService; the nested Builder is the factory that creates it.
 */
package org.fenrevio.shrutibox.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shrutibox.notification.FCMService;

public interface FCMServiceSubcomponent extends AndroidInjector<FCMService> {
  interface Builder extends AndroidInjector.Factory<FCMService> {
  }
}
