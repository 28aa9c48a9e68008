/*
 * Runs a subclass-supplied list of versioned steps over one storage instance, in ascending version
 * order, and returns that same instance after changing it in place.
 */
package org.fenrevio.common.components.localstorage.e

import org.fenrevio.common.components.localstorage.LocalStorage

abstract class MigrationChain : Migrator(){

    override fun migrate(sharedPref: LocalStorage, fromVersion: Int, toVersion: Int): LocalStorage {
        // Step v moves storage from v to v+1, so going from 1 to 3 runs steps 1 then 2; when
        // fromVersion >= toVersion, no step runs.
        val migrationSteps = getMigrations().filter { it.version in fromVersion until toVersion }
        val migrationChain = migrationSteps.sortedBy { it.version }
        for (m in migrationChain) {
            m.migrateToNextVersion(sharedPref)
        }
        return sharedPref
    }

    abstract protected fun getMigrations(): List<MigrationStep>

    class MigrationStep(
        val version: Int,
        val migrateToNextVersion: (localStorage: LocalStorage) -> Unit
    )

}
