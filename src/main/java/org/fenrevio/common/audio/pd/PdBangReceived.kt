/*
 * A data class wrapping a single source string, compared by value.
 */
package org.fenrevio.common.audio.pd

data class PdBangReceived(val source: String)
