/*
 * Root Dagger component for App: it combines support injection, AppModule and the activity,
 * service and receiver binding modules, and its nested factory receives the App instance.
 */
package org.fenrevio.shrutibox.di

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ActivityBuilder::class,
        ServiceBuilder::class,
        BroadcastReceiverBuilder::class,
    ]
)
interface AppComponent : AndroidInjector<App> {
    // Allows us to provide the Application instance to the component.
    @Component.Factory abstract class AppComponentBuilder : AndroidInjector.Factory<App>
}
