/*
 * Reads and writes the selected kattai and its fine tune through LocalStorage on every access,
 * with no cached copy.
 */
package org.fenrevio.common.audio.kattai

import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.localstorage.LocalStorage

/** Persists the selected kattai and its fine tune in shared preferences */
open class KattaiStore(protected val sharedPref: LocalStorage, private val defaultKattai: Kattai = Kattai.TWO_AND_HALF) {

    companion object {
        private const val kattaiIdKey = "kattai_id"
        private const val fineTuneKey = "fine_tune"
    }

    var kattai: Kattai
        get() {
            // A missing key yields the default's key. A stored key that parse rejects is reported
            // as non-fatal, and then the default is written back so that the next read succeeds.
            val kattaiKey: String = sharedPref.retrieve(kattaiIdKey, defaultKattai.key)
            return Kattai.parse(kattaiKey) ?: run {
                ErrorReporter.reportNonFatal(IllegalStateException(), "kattai id is bad in shared pref: $kattaiKey")
                // fall back to the default kattai and store it
                Kattai.parse(defaultKattai.key)!!.also { kattai = it }
            }
        }
        set(value) = sharedPref.store(kattaiIdKey, value.key)
    /**
     * Reads as 0 when nothing has been stored.
     */
    var fineTune: Int
        get() = sharedPref.retrieveInt(fineTuneKey, 0)
        set(value) = sharedPref.storeInt(fineTuneKey, value)
}
