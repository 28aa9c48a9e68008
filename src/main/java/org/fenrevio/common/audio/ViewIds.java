package org.fenrevio.common.audio;

/** The app R.id (which the module shares) under the name its classes use. */
public final class ViewIds extends org.fenrevio.shrutibox.R.id {
}
