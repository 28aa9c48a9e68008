package org.fenrevio.common.components.about;

/**
 * Static setters for the members of an AboutActivity; each writes one field.
 */
public final class AboutActivityInjector {
    public static void setPresenter(AboutActivity instance, org.fenrevio.common.components.AbstractAboutPresenter value) {
        instance.presenter = value;
    }

    public static void setAboutSettings(AboutActivity instance, AboutSettings value) {
        instance.aboutSettings = value;
    }

    public static void setAppInfo(AboutActivity instance, org.fenrevio.common.components.appinfo.AppInfo value) {
        instance.appInfo = value;
    }
}
