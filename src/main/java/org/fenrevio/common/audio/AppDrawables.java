package org.fenrevio.common.audio;

/** The app R.drawable (which the module shares) under the name its classes use. */
public final class AppDrawables extends org.fenrevio.shrutibox.R.drawable {
}
