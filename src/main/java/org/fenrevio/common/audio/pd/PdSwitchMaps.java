/*
 * Holder class with no members; only a private constructor, so it cannot be instantiated.
 */
package org.fenrevio.common.audio.pd;

public final class PdSwitchMaps {
    private PdSwitchMaps() {
    }
}
