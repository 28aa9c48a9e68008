/*
 * Lazily builds the Dagger injector for this App on first use and injects the App instance into it
 * whenever inject is called.
 */
package org.fenrevio.shrutibox.di

import org.fenrevio.common.components.app.BaseApplication

open class App : BaseApplication(false) {
    /**
     * The factory receives this App, so the component is created at most once, on the first inject
     * call.
     */
    private val injectorLazy: Lazy<dagger.android.AndroidInjector<App>> = lazy {
        AppComponentImpl.factory().create(this)
    }

    override fun inject() = injector.inject(this)

    private val injector: dagger.android.AndroidInjector<App>
        get() = injectorLazy.value
}
