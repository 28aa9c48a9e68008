package org.fenrevio.common.audio;

/** The app R.color (which the module shares) under the name its classes use. */
public final class AppColors extends org.fenrevio.shrutibox.R.color {
}
