/*
 * Shared upgrade path: it reads the stored layout version, lets the subclass migrate up to the
 * fixed target, and then stamps that target.
 */
package org.fenrevio.common.components.localstorage.e

import org.fenrevio.common.components.localstorage.LocalStorage

abstract class Migrator {

    abstract fun migrate(sharedPref: LocalStorage, fromVersion: Int, toVersion: Int): LocalStorage

    fun upgrade(sharedPref: LocalStorage): LocalStorage {
        // Storage that never had a version reads as 0, so migration starts from 0.
        val currentVersion = VersionAccessor.getVersion(sharedPref);
        // current version of the shared preferences layout
        val targetVersion = 3
        val upgraded = migrate(sharedPref, currentVersion, targetVersion)

        VersionAccessor.setVersion(upgraded, targetVersion)
        return upgraded
    }
}
