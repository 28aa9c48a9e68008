/*
 * Static setter that writes a presenter directly into a PromoBannerDialog's presenter field from
 * outside the dialog.
 */
package org.fenrevio.common.components.config;

public final class FieldBinder {
    public static void setPresenter(org.fenrevio.common.components.config.PromoBannerDialog promoBannerDialog, org.fenrevio.common.components.AbstractAboutPresenter abstractAboutPresenter) {
        promoBannerDialog.presenter = abstractAboutPresenter;
    }
}
