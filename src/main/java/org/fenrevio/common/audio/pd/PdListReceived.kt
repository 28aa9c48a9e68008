package org.fenrevio.common.audio.pd

/**
 * signals that a list has been received from pd.
 */
data class PdListReceived(val source: String, val args: Array<Any>)
