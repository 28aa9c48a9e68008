/*
 * Supplies the app-wide singletons for the Dagger graph: promo remote config, trial and offer
 * managers, tambura playback state, notifications, audio config and the background job factory.
 * Every provider sits in the companion object and is @Singleton, so each dependent receives the
 * same instance. The media session and metadata builder are shared by PlaybackTimer and
 * TamburaNotificationUpdater. The playback controller is reached asynchronously: a cached Single
 * binds a MediaBrowser to PdAudioManagerService and yields a MediaControllerCompat, and a second
 * cached Single maps that controller to a TamburaPlaybackController.
 */
package org.fenrevio.shrutibox.di

import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.fragment.app.DialogFragment
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.AudioChannelConfig
import org.fenrevio.common.audio.analytics.Analytics
import org.fenrevio.common.audio.pd.AppAudioConfig
import org.fenrevio.common.audio.pd.AudioBehavior
import org.fenrevio.common.audio.pd.DeviceAudioConfig
import org.fenrevio.common.audio.pd.PdAudioManagerService
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.pd.PdPatch
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackState
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.audio.tambura.TamburaAnalytics
import org.fenrevio.common.audio.tambura.TamburaInputs
import org.fenrevio.common.audio.tambura.TamburaNotificationUpdater
import org.fenrevio.common.audio.tambura.TamburaPlaybackController
import org.fenrevio.common.audio.tambura.TamburaPreferences
import org.fenrevio.common.audio.tambura.TamburaViewModel
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.appinfo.AppSource
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.cloud.OfferAndTrialFetcher
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.common.components.di.AppModuleBase
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.notification.ActivityRouter
import org.fenrevio.shrutibox.notification.OfferNotificationManager
import org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment
import org.fenrevio.shrutibox.premium.PremiumProductConfig
import org.fenrevio.shrutibox.promo.MainPresenter
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.fenrevio.shrutibox.saavi.Saavi

@Module
abstract class AppModule : AppModuleBase<App>() {
    companion object {
        /**
         * Wraps Firebase remote config together with the PromoConfig<Feature> from
         * createPromoConfig. This one instance is the config handed to the timer, the trial and
         * offer managers, the presenter and the premium product config.
         */
        @Provides @Singleton fun createRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig, promoConfig: PromoConfig<Feature>) =
            PromoRemoteConfig(firebaseRemoteConfig, promoConfig)

        @Provides @Singleton fun createPlaybackTimer(
            mediaSession: MediaSessionCompat,
            mediaMetadataBuilder: MediaMetadataCompat.Builder,
            remoteConfig: PromoRemoteConfig
        ) = PlaybackTimer(mediaSession, mediaMetadataBuilder, remoteConfig)

        /**
         * The single TamburaInputs goes to the view model, the notification updater and the
         * analytics. It also reaches the playback controller through
         * tamburaViewModel.tamburaInputs, so all of them work on one set of inputs.
         */
        @Provides @Singleton fun createTamburaInputs(
            tamburaPreferences: TamburaPreferences): TamburaInputs {
            return TamburaInputs(tamburaPreferences)
        }

        /**
         * The preferences read and write through the same LocalStorage binding that the trial and
         * offer managers and PdConfig also receive.
         */
        @Provides @Singleton fun createTamburaPreferences(sharedPref: LocalStorage): TamburaPreferences {
            return TamburaPreferences(sharedPref)
        }

        /**
         * The PlaybackTimer passed here is the same singleton given to the notification updater
         * and to the analytics.
         */
        @Provides @Singleton
        fun createTamburaViewModel(
            tamburaInputs: TamburaInputs,
            playbackStatusViewModel: BusyFlag,
            playbackDrawableViewModel: PlaybackState,
            playbackTimeViewModel: PlaybackTimer,
            playbackNotificationUpdater: TamburaNotificationUpdater,
            tamburaPlaybackAnalytics: TamburaAnalytics,
            audioEventBus: EventBus
        ): TamburaViewModel {
            // Arguments are positional and not in parameter order: the event bus goes fifth,
            // before the notification updater and analytics.
            return TamburaViewModel(
                tamburaInputs, playbackStatusViewModel, playbackDrawableViewModel, playbackTimeViewModel,
                audioEventBus, playbackNotificationUpdater, tamburaPlaybackAnalytics
            )
        }

        /**
         * TrialManager takes the cloud clock first and the remote config second, which is the
         * reverse of this method's parameter order.
         */
        @Provides @Singleton fun createTrialManager(remoteConfig: PromoRemoteConfig,
                                                    realtimeDatabase: CloudClock,
                                                    systemTime: TimeSource,
                                                    appInstanceJournal: AppInstanceJournal,
                                                    trialRepo: LocalStorage): TrialManager<Feature, PromoRemoteConfig> {
            return TrialManager(
                realtimeDatabase, remoteConfig, systemTime, appInstanceJournal, trialRepo)
        }

        /**
         * Takes the same five dependencies in the same order as TrialManager. Both managers are
         * generic over Feature and PromoRemoteConfig, and both are passed to the
         * OfferAndTrialFetcher job.
         */
        @Provides @Singleton
        fun createOfferManager(
            realtimeDatabase: CloudClock,
            remoteConfig: PromoRemoteConfig,
            systemTime: TimeSource,
            appInstanceJournal: AppInstanceJournal,
            offerRepo: LocalStorage
        ): OfferManager<Feature, PromoRemoteConfig> {
            return OfferManager(realtimeDatabase, remoteConfig, systemTime, appInstanceJournal, offerRepo)
        }

        @Provides @Singleton
        fun createMainPresenter(
            context: Context,
            appInfo: AppInfo,
            remoteConfig: PromoRemoteConfig,
            pdConfig: PdConfig,
            analytics: Analytics,
            premiumDialogLauncher: PremiumDialogLauncher
        ): MainPresenter {
            return MainPresenter(context, appInfo, remoteConfig, pdConfig, analytics, premiumDialogLauncher)
        }

        /**
         * Anonymous subclass of PremiumDialogLauncher. getSkus appends "promo_premium_offer" to
         * whatever the base returns, so a base list of 3 SKUs becomes 4, and each call to
         * createPremiumDialog builds a new PremiumBuyDialogFragment.
         */
        @Provides @Singleton fun providePremiumDialogLauncher(): PremiumDialogLauncher {
            return object : PremiumDialogLauncher(){
                override fun getSkus(): Array<String> {
                    return super.getSkus() + "promo_premium_offer"
                }
                override fun createPremiumDialog(): DialogFragment = PremiumBuyDialogFragment()
            }
        }

        @Provides @Singleton fun createActivityRouter() = ActivityRouter()

        @Provides @Singleton fun createPromoConfig() = PromoConfig<Feature>()

        @Provides @Singleton fun isPremiumSupported() = true

        @Provides @Singleton fun getVersionCode() = 40

        @Provides @Singleton fun createAnalytics(firebaseAnalytics: FirebaseAnalytics) = Analytics(
            firebaseAnalytics)

        /**
         * Calls getVersionCode() directly rather than through injection, so AppInfo always carries
         * 40 together with the version name string.
         */
        @Provides @Singleton fun createAppInfo() = AppInfo(AppSource.SHRUTIBOX, getVersionCode(), "2.4.5")

        /**
         * Binds PdConfig to the TAMBURA patch. MainPresenter receives this instance.
         */
        @Provides @Singleton
        fun createPdConfig(applicationContext: Context,
                           appAudioConfig: AppAudioConfig, deviceAudioConfig: DeviceAudioConfig, audioSharedPref: LocalStorage) = PdConfig(applicationContext, appAudioConfig, deviceAudioConfig, audioSharedPref, PdPatch.TAMBURA)

        @Provides @Singleton fun createAppAudioConfig() = AppAudioConfig(AudioChannelConfig.DEFAULT, AudioBehavior.STATIC)

        /**
         * The session tag is the simple class name of PdAudioManagerService. The same session also
         * goes to the timer, the notification updater and the media controller built below.
         */
        @Provides @Singleton fun createMediaSession(context: Context) = MediaSessionCompat(context, PdAudioManagerService::class.java.simpleName)

        @Provides @Singleton fun createMediaMetadataBuilder() = MediaMetadataCompat.Builder()

        /**
         * The Single.create body runs only when the Single is first subscribed. Because of
         * cache(), that first subscriber triggers the connect, and every later subscriber gets the
         * same controller or the same error without reconnecting. doOnError sits before cache, so
         * an upstream error is reported only once.
         */
        @Provides @Singleton fun provideMediaControllerObservable(
            context: Context,
            mediaSession: MediaSessionCompat,
        ): Single<MediaControllerCompat> = Single.create<MediaControllerCompat> {
            // Binds to PdAudioManagerService and passes null root hints. The result arrives only
            // through the callbacks below.
            val mediaBrowser = MediaBrowserCompat(
                context,
                ComponentName(context, PdAudioManagerService::class.java),
                object : MediaBrowserCompat.ConnectionCallback() {
                    override fun onConnected() {
                        // The token comes from the injected session rather than from the browser,
                        // so the controller drives the app's own MediaSessionCompat.
                        val token = mediaSession.sessionToken
                        try {
                            // Building the controller can throw RemoteException. In that case the
                            // Single fails instead of succeeding.
                            val mediaController = MediaControllerCompat(context, token)
                            it.onSuccess(mediaController)
                        } catch (e: RemoteException) {
                            it.onError(e)
                        }
                    }
                    override fun onConnectionSuspended() {
                        // tryOnError does nothing if the emitter has already succeeded or been
                        // disposed. A suspension after a successful connect therefore does not
                        // reach RxJava's global error handler.
                        it.tryOnError(RuntimeException())
                    }
                    override fun onConnectionFailed() { it.tryOnError(RuntimeException("media browser connection failed")) }
                }, null)
            // connect() only starts an asynchronous bind; onConnected or onConnectionFailed later
            // completes the Single.
            mediaBrowser.connect()
        }.doOnError { ErrorReporter.reportNonFatal(it, "fetching media controller failed") }.cache()

        /**
         * Maps the cached controller, so TamburaPlaybackController.create runs once after a
         * successful connect. An error from the controller Single also passes through this
         * doOnError, so it is reported under both messages.
         */
        @Provides @Singleton fun provideTamburaEngineObservable(
            context: Context,
            tamburaViewModel: TamburaViewModel,
            audioEventBus: EventBus,
            pdSymbolEventBus: EventBus,
            mediaControllerObservable: Single<MediaControllerCompat>
        ): Single<TamburaPlaybackController> = mediaControllerObservable.map {
            TamburaPlaybackController.create(context, tamburaViewModel.tamburaInputs,
                audioEventBus, pdSymbolEventBus, it)
        }.doOnError { ErrorReporter.reportNonFatal(it, "fetching tambura audio engine failed") }.cache()

        @Provides @Singleton fun createSaavi(context: Context) = Saavi(context)

        /**
         * Background jobs are created by tag name. Each call to create builds a new job from
         * singleton dependencies captured here, and an unrecognised tag yields null.
         */
        @Provides @Singleton
        fun createJobCreator(
            context: Context,
            notificationAnalytics: NotificationAnalytics,
            activityClassProvider: ActivityRouter,
            systemTime: TimeSource,
            appInstanceJournal: AppInstanceJournal,
            offerManager: OfferManager<Feature, PromoRemoteConfig>,
            trialManager: TrialManager<Feature, PromoRemoteConfig>
        ): JobCreator {
            return object : JobCreator {
                override fun create(tag: String): Job? {
                    // "offer_reminder" builds a notification job routed through ActivityRouter.
                    // "offer_and_trial_fetcher" refreshes both managers from the same
                    // PromoRemoteConfig-typed instances used elsewhere in the graph.
                    return when (tag) {
                        "offer_reminder" ->
                            OfferNotificationManager(context, activityClassProvider,
                                systemTime, appInstanceJournal, notificationAnalytics)
                        "offer_and_trial_fetcher" ->
                            OfferAndTrialFetcher(offerManager, trialManager)
                        else -> null
                    }
                }
            }
        }

        @Provides @Singleton fun isDebugMode() = false

        @Provides @Singleton fun isTestMode() = false

        @Provides @Singleton fun getMinApiLevel() = 21

        @Provides @Singleton fun getCacheVersion() = 1

        @Provides @Singleton fun isNotificationsEnabled() = true

        /**
         * Receives the same media session and metadata builder as PlaybackTimer, so both write
         * into one shared builder and one shared session.
         */
        @Provides @Singleton fun createTamburaNotificationUpdater(
            context: Context,
            user: User,
            tamburaInputs: TamburaInputs,
            playbackTimeViewModel: PlaybackTimer,
            mediaSession: MediaSessionCompat,
            mediaMetadataBuilder: MediaMetadataCompat.Builder,
            inappProductInventory: InappProductInventory
        ) =
            TamburaNotificationUpdater(context, user, tamburaInputs, playbackTimeViewModel,
                mediaSession, mediaMetadataBuilder, inappProductInventory)

        @Provides @Singleton fun createTamburaPlaybackAnalytics(
            firebaseAnalytics: FirebaseAnalytics,
            playbackTimeVM: PlaybackTimer,
            tamburaInputs: TamburaInputs
        ) = TamburaAnalytics(firebaseAnalytics, playbackTimeVM, tamburaInputs)

        /**
         * getProductIds() is called once, when this singleton is first requested.
         */
        @Provides @Singleton fun createPremiumProductConfig(config: PromoRemoteConfig) = PremiumProductConfig(config.getProductIds())
    }
}
