/*
 * Adds TamburaActivity's bindings on top of ActivityModuleBase, including a named tag string for
 * that activity's inventory fetcher.
 */
package org.fenrevio.shrutibox.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.fenrevio.common.components.di.ActivityModuleBase
import org.fenrevio.shrutibox.tambura.TamburaActivity

@Module
abstract class TamburaActivityModule : ActivityModuleBase<TamburaActivity>() {
    companion object {
        @Provides @Named(Names.INVENTORY_FETCHER_TAG_TAMBURA)
        fun getInventoryFetcherTag() = "inventory_fetcher_tambura"
    }

}
