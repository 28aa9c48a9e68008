/*
 * Reads and writes the layout version as an int under one fixed key; storage without that key
 * reports version 0.
 */
package org.fenrevio.common.components.localstorage.e

import org.fenrevio.common.components.localstorage.LocalStorage

object VersionAccessor {
    private const val VERSION_KEY = "org.fenrevio.sharedpref_version"

    fun getVersion(localStorage: LocalStorage): Int {
        return localStorage.getInt(VERSION_KEY, 0)
    }

    fun setVersion(localStorage: LocalStorage, version: Int) {
        localStorage.putInt(VERSION_KEY, version)
    }
}
