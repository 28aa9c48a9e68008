/*
 * Dagger module in which each abstract method makes Dagger generate an injector subcomponent for
 * one activity.
 */
package org.fenrevio.shrutibox.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import org.fenrevio.common.components.about.AboutActivity
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.shrutibox.tambura.TamburaActivity

/**
 * The activities the graph injects. AppComponentImpl keeps the subcomponents these declare.
 */
@Module
abstract class ActivityBuilder {
    /**
     * Only this subcomponent adds a module, TamburaActivityModule, whose bindings reach
     * TamburaActivity alone.
     */
    @ContributesAndroidInjector(modules = [TamburaActivityModule::class])
    abstract fun bindTamburaActivity(): TamburaActivity

    /**
     * No extra modules, so only parent bindings apply.
     */
    @ContributesAndroidInjector
    abstract fun bindAboutActivity(): AboutActivity

    @ContributesAndroidInjector
    abstract fun bindActionActivity(): ActionActivity
}
