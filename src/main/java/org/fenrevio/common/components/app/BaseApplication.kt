package org.fenrevio.common.components.app

import android.app.Application
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.notification.TopicsSubscriber
import org.fenrevio.common.components.util.DeviceInfo

/**
 * Base of the apps: builds the app's graph in onCreate, through [inject], and hands its
 * activities, services and fragments to the injector the graph set. Nothing is injected from the
 * constructor, so a subclass's own fields are set before its graph is built.
 */
abstract class BaseApplication(val debugMode: Boolean) : Application(), HasAndroidInjector {

    @Inject lateinit var topicsSubscriber: TopicsSubscriber
    @Inject lateinit var jobCreator: JobCreator
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var appInstanceJournal: AppInstanceJournal
    @Inject lateinit var cloudClock: CloudClock
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Builds the graph and injects this application's members.
     */
    abstract fun inject()

    override fun onCreate() {
        super.onCreate()
        // The graph hands out Firebase instances, so the default app must exist first.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
        inject()
        // The jobs the graph knows ("offer_reminder", "offer_and_trial_fetcher") run through it.
        JobManager.create(this).addJobCreator(jobCreator)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
