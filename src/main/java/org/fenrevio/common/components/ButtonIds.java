package org.fenrevio.common.components;

/** The app R.id (which the module shares) under the name its classes use. */
public final class ButtonIds extends org.fenrevio.shrutibox.R.id {
}
