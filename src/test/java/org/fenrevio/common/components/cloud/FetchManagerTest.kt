package org.fenrevio.common.components.cloud

import android.os.Looper
import android.provider.Settings
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FetchManagerTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aFetchNoServerAnswersFailsAndRetryRunsItAgainToSuccess() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        JobManager.create(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-fetch")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val timer = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        FirebaseAuth.getInstance().signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()

        val journal = AppInstanceJournal(LocalStorage(context, "journal_fetch"))
        val timeSource = TimeSource()
        val config = PromoRemoteConfig(FirebaseRemoteConfig.getInstance(), PromoConfig())
        val clock = FirebaseCloudClock(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(),
            DeviceInfo(context), journal, false)
        val billingVM = BillingViewModel<Feature, PromoRemoteConfig>()
        val fetchManager = FetchManager(journal, billingVM,
            OfferManager(clock, config, timeSource, journal, LocalStorage(context, "offers_fetch")),
            JobCreator { tag -> if (tag == "inventory") InventoryJob(billingVM) else null }, "inventory",
            TrialManager(clock, config, timeSource, journal, LocalStorage(context, "trials_fetch")),
            TrialViewModel(context, journal, timeSource))
        val cloudState = CloudState(journal)

        fetchManager.retry()
        assertEquals(CloudTaskStatus.IN_PROGRESS, cloudState.getTaskStatus())
        // the database's answers wait on the main thread, which does not run before the timeouts
        timer.advanceTimeBy(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CloudTaskStatus.FAILED, cloudState.getTaskStatus())

        fetchManager.retry()
        assertEquals(CloudTaskStatus.IN_PROGRESS, cloudState.getTaskStatus())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CloudTaskStatus.SUCCEEDED, cloudState.getTaskStatus())
    }
}
