/*
 * Migrator for files whose content never changes: moving up only rewrites the stored version,
 * equal versions leave storage untouched, and a stored version above the target throws.
 */
package org.fenrevio.common.components.localstorage.e

import org.fenrevio.common.components.localstorage.LocalStorage

object VersionStampMigration : Migrator() {

    override fun migrate(sharedPref: LocalStorage, fromVersion: Int, toVersion: Int): LocalStorage {
        if (fromVersion < toVersion) {
            VersionAccessor.setVersion(sharedPref, toVersion)
        } else if (fromVersion > toVersion) {
            throw IllegalStateException("shared preferences has newer version than the target! fromVersion=$fromVersion toVersion=$toVersion")
        }
        return sharedPref
    }

}
