/*
 * holds a message from pd, with its source, symbol and argument array.
 */
package org.fenrevio.common.audio.pd

data class PdMessageReceived(val source: String, val symbol: String, val args: Array<Any>)
