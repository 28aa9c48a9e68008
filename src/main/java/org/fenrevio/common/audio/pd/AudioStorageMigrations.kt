package org.fenrevio.common.audio.pd

import org.fenrevio.common.components.localstorage.e.MigrationChain

/**
 * Migration steps of the audio settings store. Its keys (PdConfig) have kept one layout so far,
 * so no step is needed yet: opening it only stamps the current version.
 */
class AudioStorageMigrations : MigrationChain() {
    override fun getMigrations(): List<MigrationStep> = emptyList()
}
