/*
 * Each setter assigns one lateinit property of BaseApplication. Kotlin exposes a lateinit
 * property's backing field with the setter's visibility, here public, so this Java class can write
 * it directly. If Kotlin code reads a property before its setter has run, it throws
 * UninitializedPropertyAccessException.
 */
package org.fenrevio.common.components.base;

/**
 * Static setters the component calls to fill the application's members; each writes one field.
 */
public final class AppMembersInjector {
    public static void setTopicsSubscriber(org.fenrevio.common.components.app.BaseApplication instance, org.fenrevio.common.components.notification.TopicsSubscriber value) {
        instance.topicsSubscriber = value;
    }

    /**
     * jobCreator is read in BaseApplication.onCreate right after inject(), so it must be set
     * within inject().
     */
    public static void setJobCreator(org.fenrevio.common.components.app.BaseApplication instance, com.evernote.android.job.JobCreator value) {
        instance.jobCreator = value;
    }

    public static void setDeviceInfo(org.fenrevio.common.components.app.BaseApplication instance, org.fenrevio.common.components.util.DeviceInfo value) {
        instance.deviceInfo = value;
    }

    public static void setAppInstanceJournal(org.fenrevio.common.components.app.BaseApplication instance, org.fenrevio.common.components.localstorage.AppInstanceJournal value) {
        instance.appInstanceJournal = value;
    }

    public static void setCloudClock(org.fenrevio.common.components.app.BaseApplication instance, org.fenrevio.common.components.cloud.CloudClock value) {
        instance.cloudClock = value;
    }

    /**
     * androidInjector() returns this value for activities, services and fragments, so it must be
     * set before any of them is injected.
     */
    public static void setAndroidInjector(org.fenrevio.common.components.app.BaseApplication instance, dagger.android.DispatchingAndroidInjector<Object> value) {
        instance.androidInjector = value;
    }
}
