package org.fenrevio.common.components;

/** The app R.layout (which the module shares) under the name its classes use. */
public final class LayoutIds extends org.fenrevio.shrutibox.R.layout {
    public static final int about = activity_about;
    public static final int licensesDialog = dialog_licenses;
}
