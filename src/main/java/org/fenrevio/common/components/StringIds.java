package org.fenrevio.common.components;

/** The app R.string (which the module shares) under the name its classes use. */
public final class StringIds extends org.fenrevio.shrutibox.R.string {
}
