/*
 * Each static setter writes one package-private field of AboutActivity, which is why this class
 * sits in the same package. The setters must run before AboutActivity.onCreate reads presenter and
 * appInfo.
 */
package org.fenrevio.common.components.about;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.appinfo.AppInfo;

/** Member setters the DI component calls for AboutActivity. */
public final class AboutActivityInjector {
    private AboutActivityInjector() {
    }

    public static void setPresenter(AboutActivity instance, AbstractAboutPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAboutSettings(AboutActivity instance, AboutSettings aboutSettings) {
        instance.aboutSettings = aboutSettings;
    }

    public static void setAppInfo(AboutActivity instance, AppInfo appInfo) {
        instance.appInfo = appInfo;
    }
}
