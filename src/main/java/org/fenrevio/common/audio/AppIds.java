package org.fenrevio.common.audio;

/** The app R.drawable (which the module shares) under the name its classes use. */
public final class AppIds extends org.fenrevio.shrutibox.R.drawable {
}
