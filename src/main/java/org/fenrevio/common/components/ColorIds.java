package org.fenrevio.common.components;

/** The app R.color (which the module shares) under the name its classes use. */
public final class ColorIds extends org.fenrevio.shrutibox.R.color {
}
