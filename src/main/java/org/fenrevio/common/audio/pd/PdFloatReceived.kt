/*
 * Carries a float value paired with the name of its source.
 */
package org.fenrevio.common.audio.pd

data class PdFloatReceived(val source: String, val value: Float)
