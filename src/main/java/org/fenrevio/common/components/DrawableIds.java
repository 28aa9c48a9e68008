package org.fenrevio.common.components;

/** The app R.drawable (which the module shares) under the name its classes use. */
public final class DrawableIds extends org.fenrevio.shrutibox.R.drawable {
    public static final int appIcon = org.fenrevio.shrutibox.R.mipmap.ic_launcher;
}
