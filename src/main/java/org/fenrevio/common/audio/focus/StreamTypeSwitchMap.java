/*
 * Holder class with no members; only a private constructor, so it cannot be instantiated.
 */
package org.fenrevio.common.audio.focus;

public final class StreamTypeSwitchMap {
    private StreamTypeSwitchMap() {
    }
}
