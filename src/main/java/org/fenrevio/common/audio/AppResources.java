package org.fenrevio.common.audio;

/** The app R.layout (which the module shares) under the name its classes use. */
public final class AppResources extends org.fenrevio.shrutibox.R.layout {
}
