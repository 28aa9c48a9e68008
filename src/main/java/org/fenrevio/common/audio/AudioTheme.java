package org.fenrevio.common.audio;

/** The app R.style (which the module shares) under the name its classes use. */
public final class AudioTheme extends org.fenrevio.shrutibox.R.style {
}
