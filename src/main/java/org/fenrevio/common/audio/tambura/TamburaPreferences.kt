/*
 * Stores the tambura tempo under the key "tempo" in LocalStorage, defaulting to 80 when unset; no
 * range is applied here.
 */
package org.fenrevio.common.audio.tambura

import org.fenrevio.common.audio.kattai.KattaiStore
import org.fenrevio.common.components.localstorage.LocalStorage

class TamburaPreferences(sharedPref: LocalStorage) : KattaiStore(sharedPref) {

    var tempo: Int
        get() = sharedPref.getInt("tempo", 80)
        set(value) {
            sharedPref.putInt("tempo", value)
        }
}
