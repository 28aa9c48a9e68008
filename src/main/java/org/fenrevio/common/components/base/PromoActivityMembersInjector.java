/*
 * Java setters for the three lateinit properties of PromoActivityBase, whose backing fields Kotlin
 * exposes publicly. Taking the raw PromoActivityBase type lets the same setters serve every
 * PromoType and config pairing. Each assignment marks its property as initialized.
 */
package org.fenrevio.common.components.base;

/**
 * Static setters for the members of a PromoActivityBase; each writes one field.
 */
public final class PromoActivityMembersInjector {
    public static void setAnalyticsTracker(org.fenrevio.common.components.activity.PromoActivityBase instance, org.fenrevio.common.components.AnalyticsTracker value) {
        instance.analyticsTracker = value;
    }

    public static void setAppInfo(org.fenrevio.common.components.activity.PromoActivityBase instance, org.fenrevio.common.components.appinfo.AppInfo value) {
        instance.appInfo = value;
    }

    public static void setPromoLauncher(org.fenrevio.common.components.activity.PromoActivityBase instance, PromoLauncher value) {
        instance.promoLauncher = value;
    }
}
