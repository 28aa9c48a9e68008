/*
 * Holds a data-binding observable boolean that startBusy sets to true and endBusy sets to false.
 */
package org.fenrevio.common.audio.playback

import androidx.databinding.ObservableBoolean

/** Observable busy flag */
class BusyFlag {
    val busy = ObservableBoolean(false)
    fun startBusy() = busy.set(true)
    fun endBusy() = busy.set(false)
}
