package org.fenrevio.shrutibox.di

/**
 * Qualifier names of the bindings that share a type.
 */
object Names {
    const val INVENTORY_FETCHER_TAG_TAMBURA = "inventory_fetcher_tag_tambura"
}
