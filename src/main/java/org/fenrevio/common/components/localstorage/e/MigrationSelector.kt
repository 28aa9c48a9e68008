/*
 * Picks the migrator for a preferences file: the audio settings file gets the injected chain, and
 * any other file gets only a version stamp.
 */
package org.fenrevio.common.components.localstorage.e

class MigrationSelector(private val audioSettingsMigration: MigrationChain) {

    fun select(preferencesFileName: String): Migrator {
        return when (preferencesFileName) {
            "org.fenrevio.audio_settings" -> audioSettingsMigration
            else -> VersionStampMigration
        }
    }
}
