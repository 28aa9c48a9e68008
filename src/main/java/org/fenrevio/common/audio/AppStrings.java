package org.fenrevio.common.audio;

/** The app R.string (which the module shares) under the name its classes use. */
public final class AppStrings extends org.fenrevio.shrutibox.R.string {
}
