package org.fenrevio.common.audio.focus

import android.media.AudioManager

/** concrete implementation differs since API 26 */
interface FocusRequester {
    /** request audio focus now! focusGain is one of e.g. [AudioManager.AUDIOFOCUS_GAIN] */
    fun requestFocus(pausable: Boolean, focusGain: Int = AudioManager.AUDIOFOCUS_GAIN): Int
    /**
     * Pair every granted request with this call.
     */
    fun abandonFocus()
}
