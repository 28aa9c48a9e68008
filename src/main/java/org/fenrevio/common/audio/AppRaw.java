package org.fenrevio.common.audio;

/**
 * The app R.raw (which the module shares) under the name its classes use. Resource file names are
 * lower case, so the externals zip is named here once.
 */
public final class AppRaw extends org.fenrevio.shrutibox.R.raw {
    public static final int standardExternals = standard_externals;
}
