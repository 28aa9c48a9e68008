/*
 * Holder class with no members; only a private constructor, so it cannot be instantiated.
 */
package org.fenrevio.common.audio.playback;

public final class PlayModeSwitchMap {
    private PlayModeSwitchMap() {
    }
}
