package org.fenrevio.common.components

/**
 * Runs when a button of a bottom sheet dialog is pressed.
 */
fun interface DialogButtonListener {
    fun onClick()
}
