/*
 * Carries a symbol string paired with the name of its source.
 */
package org.fenrevio.common.audio.pd

data class PdSymbolReceived(val source: String, val symbol: String)
