/*
 * Checks how MigrationSelector and a MigrationChain bring a LocalStorage file's stored version up
 * to date. The chain's steps are listed out of order, and each step appends its version to ran, so
 * the tests can see which steps ran and in what order. A store at version 1 runs steps 1 and 2 and
 * is stamped 3; a second upgrade runs nothing. A store at version 0 under another file name is
 * stamped 3 with no step run, and a store above 3 makes upgrade throw.
 */
package org.fenrevio.common.components.localstorage.e

import org.fenrevio.common.components.localstorage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationsTest {

    private fun store(name: String) = LocalStorage(RuntimeEnvironment.getApplication(), name)

    private val ran = mutableListOf<Int>()
    private val chain = object : MigrationChain() {
        // The steps are given as 2, 0, 1, 3, so seeing [1, 2] in ran also shows that the chain
        // runs them in version order.
        override fun getMigrations() = listOf(2, 0, 1, 3).map { v -> MigrationStep(v) { ran += v } }
    }

    @Test
    fun audioSettingsRunEachStepFromTheStoredVersionOnceThenStamp() {
        val selector = MigrationSelector(chain)
        val audio = store("org.fenrevio.audio_settings")
        VersionAccessor.setVersion(audio, 1)
        // For the audio-settings file the selector returns this very chain.
        assertSame(chain, selector.select("org.fenrevio.audio_settings"))
        selector.select("org.fenrevio.audio_settings").upgrade(audio)
        assertEquals(listOf(1, 2), ran)
        assertEquals(3, VersionAccessor.getVersion(audio))

        selector.select("org.fenrevio.audio_settings").upgrade(audio)
        // The second upgrade finds version 3 and runs no step.
        assertEquals(listOf(1, 2), ran)
    }

    @Test
    fun otherFilesAreStampedAndANewerOneIsRefused() {
        val selector = MigrationSelector(chain)
        val plain = store("org.fenrevio.journal")
        assertEquals(0, VersionAccessor.getVersion(plain))
        // The journal file starts at 0 and is stamped 3, yet ran stays empty at the end of the
        // test, so no step ran for it.
        selector.select("org.fenrevio.journal").upgrade(plain)
        assertEquals(3, VersionAccessor.getVersion(plain))
        // Read through a new LocalStorage, so the stamp must have been stored.
        assertEquals(3, VersionAccessor.getVersion(store("org.fenrevio.journal")))

        VersionAccessor.setVersion(plain, 4)
        try {
            selector.select("org.fenrevio.journal").upgrade(plain)
            throw AssertionError("a newer store was stamped down")
        } catch (expected: IllegalStateException) {
            assertEquals(4, VersionAccessor.getVersion(plain))
        }
        assertEquals(emptyList<Int>(), ran)
    }
}
