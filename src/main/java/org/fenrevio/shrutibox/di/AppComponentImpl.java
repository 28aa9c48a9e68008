/*
 * Builds the app's Dagger object graph and uses it to fill in the App and the Android services,
 * activities and fragments registered here. A static builder checks the App for null and
 * constructs the component, whose constructor runs initialize to give every Provider field its
 * value in dependency order. Most fields wrap a factory in DoubleCheck, so each object is made on
 * the first get and then reused by every later caller. inject(App) pulls several of these objects
 * and installs an injector keyed by five service and activity classes. The TamburaActivity
 * subcomponent adds its own cached providers and a fifteen-entry injector, whose nested fragment
 * and dialog subcomponents read both its fields and the outer component's.
 */
package org.fenrevio.shrutibox.di;

import android.app.Application;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import org.fenrevio.common.audio.pd.PdAudioManagerService;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.audio.tambura.TamburaViewModel;
import org.fenrevio.common.components.about.AboutActivity;
import org.fenrevio.common.components.bottomsheet.BottomSheetManager;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.notification.ActionActivity;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.notification.FCMService;
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;
import org.fenrevio.shrutibox.saavi.Saavi;
import org.fenrevio.shrutibox.tambura.TamburaActivity;

/**
 * Holds the wiring for App. Every field is assigned once, inside initialize, which the private
 * constructor runs. So all of them are set before inject(App) or any nested builder can be reached. The
 * nested types are inner classes and read these fields directly. Every subcomponent made by one
 * AppComponentImpl therefore shares the same field objects.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Holds the storage from ProvideOfferStorageFactory. The six LocalStorage fields hold separate
     * objects from separate factories, so the number picks the storage rather than an order: 1 is
     * offer, 2 trial, 3 PdConfig, 4 audio, 5 journal and 6 promo storage. Every one of those
     * factories also takes migrationSelectorProvider.
     */
    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider;

    /**
     * Holds the AudioSettingsViewModel built from context and pdConfigProvider. It is read only by
     * PdConfigSubcomponentImpl when an AudioSettingsDialog is injected.
     */
    private Provider<org.fenrevio.common.audio.pd.AudioSettingsViewModel> pdAudioProvider;

    /**
     * Holds the one OfferManager per component. It is shared by the App's job creator, FCMService,
     * and the Tambura billing view model and fetch manager, so offer state seen by one is the
     * state seen by all.
     */
    private Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            offerProvider;

    /**
     * Holds the Boolean from ProvideAboutFlagFactory. Its only reader is the AboutSettings
     * provider that each About subcomponent builds.
     */
    private Provider<Boolean> testModeProvider;

    /**
     * Holds the trial storage. Its only reader is trialManagerProvider.
     */
    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider2;

    /**
     * Holds the TrialManager. It is read by the App's job creator and by the per-activity fetch
     * manager in the Tambura subcomponent.
     */
    private Provider<org.fenrevio.common.components.trial.TrialManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            trialManagerProvider;

    /**
     * Holds the app-level JobCreator that injectApp sets on the App. It is a different object from
     * jobManagerProvider2 inside the Tambura subcomponent, which comes from
     * ProvideInventoryJobCreatorFactory.
     */
    private Provider<com.evernote.android.job.JobCreator> jobManagerProvider;

    /**
     * Like the four builder fields below it, this one is a plain Provider with no caching, so each
     * get returns a new builder. These five are the values of the App injector's map, and the
     * Tambura injector map repeats them.
     */
    private Provider<PdAudioManagerServiceSubcomponent.Builder> pdAudioManagerServiceBuilderProvider;

    private Provider<FCMServiceSubcomponent.Builder> fcmServiceBuilderProvider;

    private Provider<TamburaActivitySubcomponent.Builder> tamburaActivityBuilderProvider;

    private Provider<AboutActivitySubcomponent.Builder> aboutActivityBuilderProvider;

    private Provider<ActionActivitySubcomponent.Builder> actionActivityBuilderProvider;

    /**
     * Holds the AppAudioConfig, which needs no inputs. With pdProvider and the PdConfig storage it
     * feeds pdConfigProvider.
     */
    private Provider<org.fenrevio.common.audio.pd.AppAudioConfig> audioProvider;

    /**
     * Holds the DeviceAudioConfig built from context.
     */
    private Provider<org.fenrevio.common.audio.pd.DeviceAudioConfig> pdProvider;

    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider3;

    /**
     * Holds the one PdConfig. It is injected into PdAudioManagerService and fed into the presenter
     * and the audio settings view model, so all of them see the same config object.
     */
    private Provider<PdConfig> pdConfigProvider;

    /**
     * Holds the AudioManager built from context and FirebaseAnalytics. The service subcomponent
     * casts it to PdAudioListener, and that cast throws ClassCastException at run time if the
     * object does not implement that type.
     */
    private Provider<org.fenrevio.common.audio.tracking.AudioManager> audioManagerProvider;

    private Provider<org.fenrevio.common.components.util.VolumeController> volumeControllerProvider;

    /**
     * Holds the audio storage. Both volumeManagerProvider and tamburaPreferencesProvider read it,
     * so they share one storage object.
     */
    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider4;

    private Provider<org.fenrevio.common.audio.volume.VolumeManager> volumeManagerProvider;

    /**
     * Holds the EventBus from ProvideEventBusFactory. It is a different bus from
     * eventBusProvider3. PdAudioManagerService gets this one, the Tambura view model gets the
     * other, and tamburaMediaProvider takes both.
     */
    private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider2;

    /**
     * Holds one MediaSessionCompat. The playback timer, the notification updater, the media
     * controller Single and PdAudioManagerService all receive this same session.
     */
    private Provider<MediaSessionCompat> mediaSessionProvider;

    /**
     * Holds one MediaMetadataCompat.Builder instance. The playback timer and the notification
     * updater both receive it, so any changes either makes to the builder are visible to the
     * other.
     */
    private Provider<MediaMetadataCompat.Builder> metadataBuilderProvider;

    /**
     * Holds the PlaybackTimer, built from the media session, the metadata builder and the promo
     * remote config. It is fed into the notification updater, the Tambura analytics and view
     * model, the premium features view model and the PD service.
     */
    private Provider<org.fenrevio.common.audio.playback.PlaybackTimer> audioPlayerProvider;

    /**
     * Holds the User from ProvidePremiumUserFactory, built from the journal and flagProvider.
     * Every subcomponent that sets a user receives this one object.
     */
    private Provider<org.fenrevio.common.components.ragasiyam.User> userProvider;

    private Provider<org.fenrevio.common.components.appinfo.AppInfo> appInfoProvider;

    private Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumProductConfigProvider;

    /**
     * Holds the Saavi built from context. Its only readers are the three billing key providers.
     */
    private Provider<Saavi> saaviProvider;

    /**
     * Holds the App passed to create. The application field serves the same object through a raw
     * cast.
     */
    private Provider<App> app;

    /**
     * The three String fields hold the values of ProvideBillingKeyFactory,
     * ProvideBillingKey2Factory and ProvideBillingKey3Factory. Each is fed by saaviProvider, and
     * they go to the checkout factory in that order. All three have one type, so swapping them
     * would still compile.
     */
    private Provider<String> stringProvider;

    private Provider<Application> application;

    private Provider<String> stringProvider2;

    private Provider<Context> context;

    private Provider<String> stringProvider3;

    private Provider<FirebaseMessaging> firebaseMessaging;

    /**
     * Holds the Billing object from ProvideCheckoutFactory, built from context and the three key
     * strings. Its only reader is the Tambura billing view model.
     */
    private Provider<org.solovyev.android.checkout.Billing> checkoutProvider;

    private Provider<Integer> versionCodeProvider;

    /**
     * Holds the in-app product inventory. It is read by the notification updater, the billing view
     * model, the bottom sheet manager, PromoBannerDialog and PremiumBuyDialogFragment.
     */
    private Provider<org.fenrevio.common.components.billing.InappProductInventory> inappProductInventoryProvider;

    private Provider<Integer> minApiLevelProvider;

    private Provider<org.fenrevio.common.components.billing.SubscriptionInventory> subscriptionInventoryProvider;

    private Provider<Integer> cacheVersionProvider;

    /**
     * Holds the Boolean from ProvideBillingFlagFactory. Its only reader is the billing view model.
     */
    private Provider<Boolean> flagProvider3;

    /**
     * Holds the TopicsSubscriber. It is set on the App and also fed into each Tambura billing view
     * model, so both see the same object.
     */
    private Provider<org.fenrevio.common.components.notification.TopicsSubscriber> topicsSubscriberProvider;

    private Provider<org.fenrevio.common.audio.analytics.Analytics> analyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalytics;

    private Provider<PremiumDialogLauncher> premiumDialogLauncherProvider;

    private Provider<org.fenrevio.common.components.notification.NotificationAnalytics> notificationAnalyticsProvider;

    /**
     * Holds the MainPresenter. Several subcomponents cast it to AbstractAboutPresenter or
     * UiLauncher, and each such cast throws ClassCastException at run time if the presenter does
     * not implement that type.
     */
    private Provider<org.fenrevio.shrutibox.promo.MainPresenter> presenterProvider;

    private Provider<org.fenrevio.shrutibox.notification.ActivityRouter> activityRouterProvider;

    private Provider<TrialViewModel> trialViewModelProvider;

    private Provider<org.fenrevio.common.components.util.TimeSource> timeSourceProvider;

    private Provider<org.fenrevio.common.components.cloud.CloudState> cloudStateProvider;

    /**
     * Holds the AudioStorageMigrations from ProvideStorageMigrationsFactory. It is the only input
     * of migrationSelectorProvider, which every LocalStorage factory here takes.
     */
    private Provider<org.fenrevio.common.audio.pd.AudioStorageMigrations> pdAudioManagerProvider;

    private Provider<org.fenrevio.common.audio.playback.BusyFlag> busyFlagProvider;

    private Provider<org.fenrevio.common.components.localstorage.e.MigrationSelector> migrationSelectorProvider;

    private Provider<org.fenrevio.common.components.AnalyticsTracker> analyticsTrackerProvider;

    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider5;

    private Provider<org.fenrevio.common.components.base.PromoLauncher> promoLauncherProvider;

    /**
     * Holds the Boolean from ProvideJournalFlagFactory. It feeds the journal and the user, and it
     * is set on TamburaActivity.
     */
    private Provider<Boolean> flagProvider;

    private Provider<org.fenrevio.common.audio.tambura.TamburaPreferences> tamburaPreferencesProvider;

    /**
     * Holds the one AppInstanceJournal, built from context, the journal storage and flagProvider.
     * Most managers and view models here take it, which makes it the most widely shared object in
     * the graph.
     */
    private Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> appInstanceJournalProvider;

    /**
     * Holds the TamburaInputs built from the Tambura preferences. PlayerSubcomponentImpl casts it
     * to TuningViewModel, and that cast throws at run time if the object does not implement that
     * type.
     */
    private Provider<org.fenrevio.common.audio.tambura.TamburaInputs> tamburaInputsProvider;

    private Provider<FirebaseAuth> firebaseAuthProvider;

    private Provider<org.fenrevio.common.audio.playback.PlaybackState> playbackStateProvider;

    private Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider;

    private Provider<org.fenrevio.common.audio.tambura.TamburaNotificationUpdater>
            tamburaNotificationUpdaterProvider;

    private Provider<org.fenrevio.common.components.util.DeviceInfo> deviceInfoProvider;

    private Provider<org.fenrevio.common.audio.tambura.TamburaAnalytics> tamburaAnalyticsProvider;

    /**
     * Holds the Boolean from ProvideCloudFlagFactory. Besides the cloud clock, it feeds the remote
     * config settings and the volume controller.
     */
    private Provider<Boolean> flagProvider2;

    private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider3;

    private Provider<org.fenrevio.common.components.cloud.CloudClock> cloudClockProvider;

    private Provider<TamburaViewModel> tamburaViewModelProvider;

    /**
     * Holds the FirebaseRemoteConfigSettings. These settings are the only input of
     * remoteConfigProvider2, which in turn feeds promoRemoteConfigProvider.
     */
    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> remoteConfigProvider;

    private Provider<org.fenrevio.common.audio.kattai.KattaiAnalytics> kattaiAnalyticsProvider;

    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider2;

    /**
     * DoubleCheck caches the Single object itself, so every caller gets the same Single. It goes
     * straight to TamburaActivity and is also fed into tamburaMediaProvider.
     */
    private Provider<io.reactivex.Single<MediaControllerCompat>> mediaControllerProvider;

    private Provider<org.fenrevio.common.components.config.PromoConfig<org.fenrevio.shrutibox.model.Feature>>
            promoConfigProvider;

    /**
     * Holds one cached Single of TamburaPlaybackController. It is built from context, the Tambura
     * view model, both event buses and the media controller Single.
     */
    private Provider<io.reactivex.Single<org.fenrevio.common.audio.tambura.TamburaPlaybackController>>
            tamburaMediaProvider;

    /**
     * Holds the PromoRemoteConfig built from FirebaseRemoteConfig and the feature PromoConfig.
     * Offer and trial managers, the playback timer, the presenter, the premium product config and
     * FCMService all read it.
     */
    private Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> promoRemoteConfigProvider;

    /**
     * Holds the promo storage. Its only reader is the Tambura subcomponent's promo timing
     * provider.
     */
    private Provider<org.fenrevio.common.components.localstorage.LocalStorage> localStorageProvider6;

    /**
     * Returns a new DispatchingAndroidInjector on each call. It holds the five class-keyed builder
     * providers and an empty string-keyed map. No builder or subcomponent is created until the
     * injector is asked to inject an instance of one of those classes.
     */
    private DispatchingAndroidInjector<Object> createAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(mapInjectors(), Collections.emptyMap());
    }

    /**
     * Each call returns a new builder, and each create on it makes a separate component with its
     * own set of cached objects.
     */
    public static AppComponent.AppComponentBuilder factory() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters here. Each factory call reads the current value of the fields passed to it. A
     * field that has not yet been assigned is still null, so moving a line above any of its inputs
     * hands null to that factory. For example, context needs application, and topicsSubscriberProvider
     * needs context, firebaseMessaging and the three Integer fields assigned first.
     */
    private void initialize(App app) {
        // InstanceFactory wraps the given App, which create has already checked for null. get then
        // returns that same App.
        this.app = InstanceFactory.create(app);

        // The raw cast lets the App provider serve as the Application provider. The DoubleCheck
        // wrapper adds no new object, so application.get() returns the same App.
        this.application = DoubleCheck.provider((Provider) this.app);

        // context is read by about twenty factories below, so it comes right after application,
        // its only input.
        this.context =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideContextFactory.create(
                                (application)));

        this.firebaseMessaging =
                DoubleCheck.provider(org.fenrevio.common.components.di.ProvideFirebaseMessagingFactory.create());

        this.versionCodeProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideVersionCodeFactory.create());

        this.minApiLevelProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideMinApiLevelFactory.create());

        this.cacheVersionProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideCacheVersionFactory.create());

        // The three Integer inputs share one type, so a swapped order still compiles. They must go
        // in as versionCodeProvider, minApiLevelProvider, cacheVersionProvider, in that order.
        this.topicsSubscriberProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideTopicsSubscriberFactory.create(
                                (context),
                                firebaseMessaging,
                                versionCodeProvider,
                                minApiLevelProvider,
                                cacheVersionProvider));

        this.firebaseAnalytics =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideFirebaseAnalyticsFactory.create(context));

        this.notificationAnalyticsProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideNotificationAnalyticsFactory.create(
                                (firebaseAnalytics)));

        this.activityRouterProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideActivityRouterFactory.create());

        this.timeSourceProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideTimeSourceFactory.create());

        // The migrations come first because migrationSelectorProvider reads them, and each of the
        // six storage factories reads migrationSelectorProvider.
        this.pdAudioManagerProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideStorageMigrationsFactory.create());

        this.migrationSelectorProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideMigrationSelectorFactory.create(
                                (pdAudioManagerProvider)));

        // The journal storage has to exist before appInstanceJournalProvider, which takes it along
        // with context and flagProvider.
        this.localStorageProvider5 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideJournalStorageFactory.create(
                                (context),
                                migrationSelectorProvider));

        this.flagProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideJournalFlagFactory.create());

        // The journal is assigned before the cloud clock, the offer and trial managers, the job
        // creator, the user, the inventory and the trial view model, since each of those takes it.
        this.appInstanceJournalProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideAppInstanceJournalFactory.create(
                                (context),
                                (localStorageProvider5),
                                (flagProvider)));

        this.firebaseAuthProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideFirebaseAuthFactory.create());

        this.firebaseDatabaseProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideFirebaseDatabaseFactory.create());

        this.deviceInfoProvider =
                DoubleCheck.provider(org.fenrevio.common.components.di.ProvideDeviceInfoFactory.create(context));

        this.flagProvider2 =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideCloudFlagFactory.create());

        // The cloud clock takes five providers, and all of them are already assigned above, from
        // auth and database to device info, the journal and flagProvider2.
        this.cloudClockProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideCloudClockFactory.create(
                                (firebaseAuthProvider),
                                (firebaseDatabaseProvider),
                                (deviceInfoProvider),
                                (appInstanceJournalProvider),
                                (flagProvider2)));

        // This starts the chain flagProvider2, then settings, then FirebaseRemoteConfig, then
        // PromoRemoteConfig. Each step reads the field assigned just before it.
        this.remoteConfigProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideRemoteConfigSettingsFactory.create(
                                (flagProvider2)));

        this.remoteConfigProvider2 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideRemoteConfigFactory.create(
                                (remoteConfigProvider)));

        this.promoConfigProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideFeatureConfigFactory.create());

        this.promoRemoteConfigProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvidePromoRemoteConfigFactory.create(
                                (remoteConfigProvider2),
                                (promoConfigProvider)));

        this.localStorageProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideOfferStorageFactory.create(
                                (context),
                                (migrationSelectorProvider)));

        // The offer manager takes the cloud clock and the promo config in that order. The trial
        // manager below takes them in the reverse order, following each factory's own parameter
        // list.
        this.offerProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideOfferManagerFactory.create(
                                (cloudClockProvider),
                                (promoRemoteConfigProvider),
                                (timeSourceProvider),
                                (appInstanceJournalProvider),
                                (localStorageProvider)));

        this.localStorageProvider2 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideTrialStorageFactory.create(
                                (context),
                                (migrationSelectorProvider)));

        this.trialManagerProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTrialManagerFactory.create(
                                (promoRemoteConfigProvider),
                                (cloudClockProvider),
                                (timeSourceProvider),
                                (appInstanceJournalProvider),
                                (localStorageProvider2)));

        // The job creator takes seven inputs, including offerProvider and trialManagerProvider. It
        // therefore has to come after both of them.
        this.jobManagerProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideJobCreatorFactory.create(
                                (context),
                                (notificationAnalyticsProvider),
                                (activityRouterProvider),
                                (timeSourceProvider),
                                (appInstanceJournalProvider),
                                (offerProvider),
                                (trialManagerProvider)));

        // These builder providers are anonymous Provider classes without DoubleCheck. Each get
        // creates a new builder, and each create makes a new subcomponent. Because they sit in an
        // instance method, they can construct the inner builder classes.
        this.pdAudioManagerServiceBuilderProvider =
                new Provider<PdAudioManagerServiceSubcomponent.Builder>() {
                    @Override
                    public PdAudioManagerServiceSubcomponent.Builder get() {
                        return new PdAudioManagerServiceSubcomponentBuilder();
                    }
                };

        this.fcmServiceBuilderProvider =
                new Provider<FCMServiceSubcomponent.Builder>() {
                    @Override
                    public FCMServiceSubcomponent.Builder get() {
                        return new FCMServiceSubcomponentBuilder();
                    }
                };

        this.tamburaActivityBuilderProvider =
                new Provider<TamburaActivitySubcomponent.Builder>() {
                    @Override
                    public TamburaActivitySubcomponent.Builder get() {
                        return new TamburaActivitySubcomponentBuilder();
                    }
                };

        this.aboutActivityBuilderProvider =
                new Provider<AboutActivitySubcomponent.Builder>() {
                    @Override
                    public AboutActivitySubcomponent.Builder get() {
                        return new AboutActivitySubcomponentBuilder();
                    }
                };

        this.actionActivityBuilderProvider =
                new Provider<ActionActivitySubcomponent.Builder>() {
                    @Override
                    public ActionActivitySubcomponent.Builder get() {
                        return new ActionActivitySubcomponentBuilder();
                    }
                };

        this.audioProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideAppAudioConfigFactory.create());

        this.pdProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideDeviceAudioConfigFactory.create(context));

        this.localStorageProvider3 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvidePdConfigStorageFactory.create(
                                (context),
                                (migrationSelectorProvider)));

        // pdConfigProvider needs audioProvider, pdProvider and the PdConfig storage, which are
        // assigned just above it.
        this.pdConfigProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvidePdConfigFactory.create(
                                (context),
                                (audioProvider),
                                (pdProvider),
                                (localStorageProvider3)));

        this.audioManagerProvider =
                DoubleCheck.provider(org.fenrevio.common.audio.ProvideAudioManagerFactory.create(
                        context,
                        firebaseAnalytics));

        this.volumeControllerProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideVolumeControllerFactory.create(
                                (flagProvider2),
                                (deviceInfoProvider)));

        this.localStorageProvider4 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideAudioStorageFactory.create(
                                (context),
                                (migrationSelectorProvider)));

        // The volume manager reads volumeControllerProvider, deviceInfoProvider, the audio storage
        // and audioManagerProvider, so those four come first.
        this.volumeManagerProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideVolumeManagerFactory.create(
                                (volumeControllerProvider),
                                (deviceInfoProvider),
                                (localStorageProvider4),
                                (audioManagerProvider)));

        this.eventBusProvider2 =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideEventBusFactory.create());

        this.mediaSessionProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideMediaSessionFactory.create(
                                context));

        this.metadataBuilderProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideMetadataBuilderFactory.create());

        // The playback timer takes the media session, the metadata builder and the promo remote
        // config. All three are assigned above it.
        this.audioPlayerProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvidePlaybackTimerFactory.create(
                                (mediaSessionProvider),
                                (metadataBuilderProvider),
                                (promoRemoteConfigProvider)));

        this.userProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvidePremiumUserFactory.create(
                                (appInstanceJournalProvider),
                                (flagProvider)));

        this.appInfoProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideAppInfoFactory.create());

        this.premiumProductConfigProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvidePremiumProductConfigFactory.create(
                                (promoRemoteConfigProvider)));

        this.saaviProvider =
                DoubleCheck.provider(org.fenrevio.shrutibox.di.ProvideSaaviFactory.create(context));

        // All three key providers read the one cached Saavi. Two of them receive it through a raw
        // cast, which the compiler does not check against the factory's parameter type.
        this.stringProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideBillingKeyFactory.create(
                                (saaviProvider)));

        this.stringProvider2 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideBillingKey2Factory.create(
                                (Provider) saaviProvider));

        this.stringProvider3 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideBillingKey3Factory.create(
                                (Provider) saaviProvider));

        // The checkout factory receives the key strings in the order 1, 2, 3. They share a type,
        // so a reordering here would still compile.
        this.checkoutProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideCheckoutFactory.create(
                                (context),
                                (stringProvider),
                                (stringProvider2),
                                (stringProvider3)));

        // The product config reaches both inventory factories through a raw cast, so its type is
        // checked only when a factory uses it.
        this.inappProductInventoryProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideInappProductInventoryFactory.create(
                                (context),
                                (appInstanceJournalProvider),
                                (timeSourceProvider),
                                (Provider) premiumProductConfigProvider));

        this.subscriptionInventoryProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideSubscriptionInventoryFactory.create(
                                (Provider) premiumProductConfigProvider));

        this.flagProvider3 =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideBillingFlagFactory.create());

        this.analyticsProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideAnalyticsFactory.create(
                                (firebaseAnalytics)));

        this.premiumDialogLauncherProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvidePremiumDialogLauncherFactory.create());

        // The presenter takes six inputs and is one of the most widely read objects. It comes
        // after the PdConfig, the app info, the analytics and the dialog launcher.
        this.presenterProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideMainPresenterFactory.create(
                                (context),
                                (appInfoProvider),
                                (promoRemoteConfigProvider),
                                (pdConfigProvider),
                                (analyticsProvider),
                                (premiumDialogLauncherProvider)));

        this.trialViewModelProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideTrialViewModelFactory.create(
                                (context),
                                (appInstanceJournalProvider),
                                (timeSourceProvider)));

        this.cloudStateProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideCloudStateFactory.create(
                                (appInstanceJournalProvider)));

        this.busyFlagProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideBusyFlagFactory.create());

        this.analyticsTrackerProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvideAnalyticsTrackerFactory.create(
                                (context)));

        this.promoLauncherProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvidePromoLauncherFactory.create(
                                (firebaseAnalytics)));

        // The Tambura preferences read the same audio storage as the volume manager, so both act
        // on one storage object.
        this.tamburaPreferencesProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaPreferencesFactory.create(
                                (localStorageProvider4)));

        this.tamburaInputsProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaInputsFactory.create(
                                (tamburaPreferencesProvider)));

        this.playbackStateProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvidePlaybackStateFactory.create());

        // The notification updater takes seven inputs, including the user, the inputs, the
        // playback timer, the session, the metadata builder and the inventory. All of them are
        // assigned above it.
        this.tamburaNotificationUpdaterProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaNotificationUpdaterFactory.create(
                                (context),
                                (userProvider),
                                (tamburaInputsProvider),
                                (audioPlayerProvider),
                                (mediaSessionProvider),
                                (metadataBuilderProvider),
                                (inappProductInventoryProvider)));

        this.tamburaAnalyticsProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaAnalyticsFactory.create(
                                (firebaseAnalytics),
                                (audioPlayerProvider),
                                (tamburaInputsProvider)));

        this.eventBusProvider3 =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideTamburaEventBusFactory.create());

        // The Tambura view model takes eventBusProvider3, not eventBusProvider2. It also takes the
        // notification updater and the analytics, which are built just above.
        this.tamburaViewModelProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaViewModelFactory.create(
                                (tamburaInputsProvider),
                                (busyFlagProvider),
                                (playbackStateProvider),
                                (audioPlayerProvider),
                                (tamburaNotificationUpdaterProvider),
                                (tamburaAnalyticsProvider),
                                (eventBusProvider3)));

        this.kattaiAnalyticsProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideKattaiAnalyticsFactory.create(
                                (firebaseAnalytics)));

        this.mediaControllerProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideMediaControllerFactory.create(
                                (context),
                                (mediaSessionProvider)));

        // This needs the view model, both event buses and the media controller Single, so it is
        // among the last assignments.
        this.tamburaMediaProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideTamburaObservableFactory.create(
                                (context),
                                (tamburaViewModelProvider),
                                (eventBusProvider3),
                                (eventBusProvider2),
                                (mediaControllerProvider)));

        this.localStorageProvider6 =
                DoubleCheck.provider(
                        org.fenrevio.common.components.di.ProvidePromoStorageFactory.create(
                                (context),
                                (migrationSelectorProvider)));

        // pdAudioProvider is read only inside a nested subcomponent, and the constructor finishes
        // all of initialize before that can happen. Its place this late therefore has no effect,
        // as long as context and pdConfigProvider stay above it.
        this.pdAudioProvider =
                DoubleCheck.provider(
                        org.fenrevio.common.audio.ProvideAudioSettingsViewModelFactory.create(
                                (context),
                                (pdConfigProvider)));

        // This flag is read only when an About subcomponent is constructed, and that happens after
        // initialize has returned.
        this.testModeProvider =
                DoubleCheck.provider(
                        org.fenrevio.shrutibox.di.ProvideAboutFlagFactory.create());
    }

    /**
     * The first get on a DoubleCheck field builds that object and every input it still lacks. So
     * the first inject builds the topics subscriber, the whole job creator chain down to the offer
     * and trial managers, device info, the journal and the cloud clock, all on the caller's
     * thread. The Android injector is set last and is a new object on each call.
     */
    private App injectApp(App instance) {
        org.fenrevio.common.components.base.AppMembersInjector.setTopicsSubscriber(instance, topicsSubscriberProvider.get());
        org.fenrevio.common.components.base.AppMembersInjector.setJobCreator(instance, jobManagerProvider.get());
        org.fenrevio.common.components.base.AppMembersInjector.setDeviceInfo(instance, deviceInfoProvider.get());
        org.fenrevio.common.components.base.AppMembersInjector.setAppInstanceJournal(instance, appInstanceJournalProvider.get());
        org.fenrevio.common.components.base.AppMembersInjector.setCloudClock(instance, cloudClockProvider.get());
        org.fenrevio.common.components.base.AppMembersInjector.setAndroidInjector(instance, createAndroidInjector());

        return instance;
    }

    /**
     * The capacity of 5 matches the five puts. The keys are classes and the values are builder
     * providers. An object whose class is not among these keys gets no subcomponent from the App's
     * injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapInjectors() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(5);
        mapBuilder.put(PdAudioManagerService.class, pdAudioManagerServiceBuilderProvider);
        mapBuilder.put(FCMService.class, fcmServiceBuilderProvider);
        mapBuilder.put(TamburaActivity.class, tamburaActivityBuilderProvider);
        mapBuilder.put(AboutActivity.class, aboutActivityBuilderProvider);
        mapBuilder.put(ActionActivity.class, actionActivityBuilderProvider);
        return mapBuilder.build();
    }

    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Private, so the only way to build a component is AppComponentBuilder.create. initialize runs
     * in full before the object is returned.
     */
    private AppComponentImpl(App app) {
        initialize(app);
    }

    /**
     * Keeps no state of its own, and its constructor stores nothing. Every ActionActivity
     * therefore receives the outer component's one presenter, notification analytics and router.
     */
    private final class ActionActivitySubcomponentImpl
            implements ActionActivitySubcomponent {
        /**
         * The presenter is cast to AbstractAboutPresenter and the router to ActivityRouter. Each
         * cast throws ClassCastException if the object is not of that type.
         */
        private ActionActivity injectActionActivity(ActionActivity instance) {
            org.fenrevio.common.components.notification.ActionActivityInjector.setPresenter(instance,
                    (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
            org.fenrevio.common.components.notification.ActionActivityInjector.setAnalytics(instance,
                    notificationAnalyticsProvider.get());
            org.fenrevio.common.components.notification.ActionActivityInjector.setRouter(instance,
                    (org.fenrevio.shrutibox.notification.ActivityRouter) activityRouterProvider.get());
            return instance;
        }

        @Override
        public void inject(ActionActivity arg0) {
            injectActionActivity(arg0);
        }

        private ActionActivitySubcomponentImpl(ActionActivity actionActivity) {}
    }

    /**
     * checkNotNull throws NullPointerException for a null activity before any subcomponent is
     * made.
     */
    private final class ActionActivitySubcomponentBuilder
            implements ActionActivitySubcomponent.Builder {
        @Override
        public ActionActivitySubcomponent create(ActionActivity actionActivity) {
            Preconditions.checkNotNull(actionActivity);
            return new ActionActivitySubcomponentImpl(actionActivity);
        }
    }

    /**
     * Unlike the Action subcomponent, this one keeps its own provider. AboutSettings is therefore
     * cached per subcomponent, while the presenter and app info still come from the outer
     * component.
     */
    private final class AboutActivitySubcomponentImpl
            implements AboutActivitySubcomponent {
        private Provider<org.fenrevio.common.components.about.AboutSettings> aboutSettingsProvider;

        /**
         * Each About subcomponent wraps the factory in a new DoubleCheck. Two About injections get
         * two AboutSettings objects, although both read the one outer testModeProvider.
         */
        private void initAboutProvider(AboutActivity aboutActivity) {
            this.aboutSettingsProvider =
                    DoubleCheck.provider(
                            org.fenrevio.common.components.di.ProvideAboutSettingsFactory.create(
                                    (testModeProvider)));
        }

        /**
         * aboutSettingsProvider is assigned in the constructor, so it is set before this runs. The
         * presenter cast throws if the presenter is not an AbstractAboutPresenter.
         */
        private AboutActivity injectAboutActivity(AboutActivity instance) {
            org.fenrevio.common.components.about.AboutActivityInjector.setPresenter(instance,
                    (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
            org.fenrevio.common.components.about.AboutActivityInjector.setAboutSettings(instance, aboutSettingsProvider.get());
            org.fenrevio.common.components.about.AboutActivityInjector.setAppInfo(instance,
                    appInfoProvider.get());
            return instance;
        }

        @Override
        public void inject(AboutActivity arg0) {
            injectAboutActivity(arg0);
        }

        private AboutActivitySubcomponentImpl(AboutActivity aboutActivity) {
            initAboutProvider(aboutActivity);
        }
    }

    private final class AboutActivitySubcomponentBuilder
            implements AboutActivitySubcomponent.Builder {
        @Override
        public AboutActivitySubcomponent create(AboutActivity aboutActivity) {
            Preconditions.checkNotNull(aboutActivity);
            return new AboutActivitySubcomponentImpl(aboutActivity);
        }
    }

    /**
     * Its constructor builds new DoubleCheck wrappers, so each TamburaActivity injection gets its
     * own billing view model, fetch manager, bottom sheet objects and promo timing. The nested
     * fragment and dialog subcomponents created through that activity's injector read these same
     * fields, so they share the activity's objects. App-wide objects still come from the outer
     * fields.
     */
    private final class TamburaActivitySubcomponentImpl
            implements TamburaActivitySubcomponent {
        private Provider<org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase> premiumStatusProvider;

        private Provider<org.fenrevio.common.components.ragasiyam.PremiumAnalytics> premiumTrackerProvider;

        private Provider<PremiumFeedback> premiumFeedbackProvider;

        /**
         * Built from fourteen providers, eleven outer and three from this subcomponent. It is set
         * on TamburaActivity through two injectors and fed into the job creator, fetch manager,
         * menu icon updater and bottom sheet manager, all of which receive the same instance.
         */
        private Provider<org.fenrevio.common.components.ragasiyam.BillingViewModel<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                billingViewModelProvider;

        /**
         * Holds the fetch tag string. Both jobManagerProvider2 and fetchManagerProvider receive
         * it, so they use the same tag.
         */
        private Provider<String> stringProvider4;

        /**
         * Holds a JobCreator built from this activity's billing view model and fetch tag. It is
         * separate from the outer jobManagerProvider.
         */
        private Provider<com.evernote.android.job.JobCreator> jobManagerProvider2;

        private Provider<FetchManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                fetchManagerProvider;

        private Provider<PremiumMenuIconUpdater<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                premiumMenuIconUpdaterProvider;

        private Provider<org.fenrevio.shrutibox.premium.PlaybackBottomSheetViewModel>
                playbackBottomSheetViewModelProvider;

        private Provider<BottomSheetTrialStatusViewModel>
                bottomSheetTrialStatusViewModelProvider;

        private Provider<BottomSheetManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                bottomSheetManagerProvider;

        private Provider<org.fenrevio.common.components.config.PromoTiming> promoTimingProvider;

        private Provider<PremiumFeaturesViewModel>
                premiumFeaturesViewModelProvider;

        /**
         * The names of these ten builder fields do not match the classes they serve. injectorMap
         * pairs them as follows: tonePlayer with VolumeFragment, player with KattaiDialogFragment,
         * premium with PremiumBuyDialogFragment, pdConfig with AudioSettingsDialog, saaviFragment
         * with PromoViewModel, screen with PromoTrialDialog, dialog with PromoSubscriptionDialog,
         * premiumMenu with PromoUpgradeDialog, view with PromoOfferDialog, and fragment with
         * PromoBannerDialog.
         */
        private Provider<TonePlayerSubcomponent.Builder> tonePlayerBuilderProvider;

        private Provider<PlayerSubcomponent.Builder> playerBuilderProvider;

        private Provider<PremiumSubcomponent.Builder> premiumBuilderProvider;

        private Provider<PdConfigSubcomponent.Builder> pdConfigBuilderProvider;

        private Provider<SaaviFragmentSubcomponent.Builder>
                saaviFragmentBuilderProvider;

        private Provider<ScreenSubcomponent.Builder> screenBuilderProvider;

        private Provider<DialogSubcomponent.Builder> dialogBuilderProvider;

        private Provider<PremiumMenuSubcomponent.Builder>
                premiumMenuBuilderProvider;

        private Provider<ViewSubcomponent.Builder>
                viewBuilderProvider;

        private Provider<FragmentInjectorSubcomponent.Builder>
                fragmentBuilderProvider;

        private Provider<org.fenrevio.common.components.ragasiyam.BasePremiumDialog.PremiumDialogAnalytics>
                premiumDialogAnalyticsProvider;

        private Provider<org.fenrevio.common.components.promo.PromoBase> promoBaseProvider;

        private Provider<org.fenrevio.common.components.config.PromoListener> promoListenerProvider;

        /**
         * Returns a new injector on each call, holding the fifteen-entry map and an empty
         * string-keyed map. Only injectTamburaActivity calls it.
         */
        private DispatchingAndroidInjector<Object> injectorSubcomponents() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
        }

        /**
         * Order matters here as it does in the outer initialize. premiumStatus, tracker and
         * feedback come before the billing view model, which comes before the job creator, the
         * fetch manager, the menu icon updater and the bottom sheet manager that read it.
         */
        private void initTamburaInjection(TamburaActivity tamburaActivity) {
            // Built from the outer device info and product config. Its only reader is the billing
            // view model.
            this.premiumStatusProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvidePremiumStatusFactory.create(
                                    (deviceInfoProvider),
                                    (premiumProductConfigProvider)));

            this.premiumTrackerProvider =
                    DoubleCheck.provider(
                            org.fenrevio.common.components.di.ProvidePremiumTrackerFactory.create(
                                    (firebaseAnalytics)));

            // Takes the outer presenter and the premiumTrackerProvider assigned just above, so the
            // tracker has to be built first.
            this.premiumFeedbackProvider =
                    DoubleCheck.provider(
                            org.fenrevio.common.components.di.ProvidePremiumFeedbackFactory.create(
                                    (presenterProvider),
                                    (premiumTrackerProvider)));

            this.billingViewModelProvider =
                    DoubleCheck.provider(org.fenrevio.shrutibox.di.ProvideBillingViewModelFactory.create(
                            (appInfoProvider),
                            (premiumProductConfigProvider),
                            (checkoutProvider),
                            (inappProductInventoryProvider),
                            (subscriptionInventoryProvider),
                            (flagProvider3),
                            (userProvider),
                            (premiumStatusProvider),
                            (presenterProvider),
                            (premiumFeedbackProvider),
                            (appInstanceJournalProvider),
                            (offerProvider),
                            (premiumTrackerProvider),
                            (topicsSubscriberProvider)));

            this.stringProvider4 =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvideFetchTagFactory.create());

            this.jobManagerProvider2 =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvideInventoryJobCreatorFactory.create(
                                    (billingViewModelProvider),
                                    (stringProvider4)));

            // Needs jobManagerProvider2 and stringProvider4 from this subcomponent, along with the
            // outer journal, offer and trial managers and trial view model.
            this.fetchManagerProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvideFetchManagerFactory.create(
                                    (appInstanceJournalProvider),
                                    (billingViewModelProvider),
                                    (offerProvider),
                                    (trialManagerProvider),
                                    (trialViewModelProvider),
                                    (jobManagerProvider2),
                                    (stringProvider4)));

            this.premiumMenuIconUpdaterProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvidePremiumMenuIconUpdaterFactory.create(
                                    (billingViewModelProvider)));

            this.playbackBottomSheetViewModelProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvidePlaybackBottomSheetViewModelFactory.create(
                                    (userProvider),
                                    (cloudStateProvider),
                                    (busyFlagProvider)));

            this.bottomSheetTrialStatusViewModelProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvideBottomSheetTrialStatusViewModelFactory.create(
                                    (context),
                                    (userProvider),
                                    (trialViewModelProvider)));

            // Reads both bottom sheet view models and fetchManagerProvider from this subcomponent,
            // so all three must be assigned first.
            this.bottomSheetManagerProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvideBottomSheetManagerFactory.create(
                                    (playbackBottomSheetViewModelProvider),
                                    (bottomSheetTrialStatusViewModelProvider),
                                    (trialViewModelProvider),
                                    (billingViewModelProvider),
                                    (inappProductInventoryProvider),
                                    (fetchManagerProvider),
                                    (presenterProvider)));

            // Built from the promo storage and the time source. It gives each TamburaActivity its
            // own PromoTiming object, over the one storage object shared across activities.
            this.promoTimingProvider =
                    DoubleCheck.provider(
                            org.fenrevio.common.components.di.ProvidePromoTimingFactory.create(
                                    (localStorageProvider6),
                                    (timeSourceProvider)));

            this.premiumFeaturesViewModelProvider =
                    DoubleCheck.provider(
                            org.fenrevio.shrutibox.di.ProvidePremiumFeaturesViewModelFactory.create(
                                    (userProvider),
                                    (audioPlayerProvider),
                                    (busyFlagProvider),
                                    (promoRemoteConfigProvider)));

            // These builder providers are not cached, so each get returns a new builder and each
            // create a new nested subcomponent. They can build those nested classes because this
            // code runs inside a TamburaActivitySubcomponentImpl instance.
            this.tonePlayerBuilderProvider =
                    new Provider<TonePlayerSubcomponent.Builder>() {
                        @Override
                        public TonePlayerSubcomponent.Builder get() {
                            return new TonePlayerSubcomponentBuilder();
                        }
                    };

            this.playerBuilderProvider =
                    new Provider<PlayerSubcomponent.Builder>() {
                        @Override
                        public PlayerSubcomponent.Builder get() {
                            return new PlayerSubcomponentBuilder();
                        }
                    };

            this.premiumBuilderProvider =
                    new Provider<PremiumSubcomponent.Builder>() {
                        @Override
                        public PremiumSubcomponent.Builder get() {
                            return new PremiumSubcomponentBuilder();
                        }
                    };

            this.pdConfigBuilderProvider =
                    new Provider<PdConfigSubcomponent.Builder>() {
                        @Override
                        public PdConfigSubcomponent.Builder get() {
                            return new PdConfigSubcomponentBuilder();
                        }
                    };

            this.saaviFragmentBuilderProvider =
                    new Provider<SaaviFragmentSubcomponent.Builder>() {
                        @Override
                        public SaaviFragmentSubcomponent.Builder get() {
                            return new SaaviFragmentSubcomponentBuilder();
                        }
                    };

            this.screenBuilderProvider =
                    new Provider<ScreenSubcomponent.Builder>() {
                        @Override
                        public ScreenSubcomponent.Builder get() {
                            return new ScreenSubcomponentBuilder();
                        }
                    };

            this.dialogBuilderProvider =
                    new Provider<DialogSubcomponent.Builder>() {
                        @Override
                        public DialogSubcomponent.Builder get() {
                            return new DialogSubcomponentBuilder();
                        }
                    };

            this.premiumMenuBuilderProvider =
                    new Provider<PremiumMenuSubcomponent.Builder>() {
                        @Override
                        public PremiumMenuSubcomponent.Builder get() {
                            return new PremiumMenuSubcomponentBuilder();
                        }
                    };

            this.viewBuilderProvider =
                    new Provider<ViewSubcomponent.Builder>() {
                        @Override
                        public ViewSubcomponent.Builder get() {
                            return new ViewSubcomponentBuilder();
                        }
                    };

            this.fragmentBuilderProvider =
                    new Provider<FragmentInjectorSubcomponent.Builder>() {
                        @Override
                        public FragmentInjectorSubcomponent.Builder get() {
                            return new FragmentSubcomponentBuilder();
                        }
                    };

            // The three providers below are read only by nested subcomponents. The premium dialog
            // analytics go to PremiumBuyDialogFragment, the PromoBase to the offer, upgrade,
            // subscription and trial dialogs, and the listener to PromoBannerDialog.
            this.premiumDialogAnalyticsProvider =
                    DoubleCheck.provider(org.fenrevio.common.components.di.ProvidePremiumDialogAnalyticsFactory.create(
                            (firebaseAnalytics)));

            this.promoBaseProvider =
                    DoubleCheck.provider(org.fenrevio.common.components.di.ProvidePromoBaseFactory.create(firebaseAnalytics));

            this.promoListenerProvider =
                    DoubleCheck.provider(
                            org.fenrevio.common.components.di.ProvidePromoListenerFactory.create(
                                    (firebaseAnalytics)));
        }

        /**
         * Sets members through three injector classes in turn: premium activity, promo activity,
         * then Tambura activity. The billing view model is set twice, and both calls pass the same
         * cached object. The first get on each per-activity provider builds its object here. The
         * new Android injector is set last.
         */
        private TamburaActivity injectTamburaActivity(TamburaActivity instance) {
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setBillingViewModel(instance, billingViewModelProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setPresenter(instance, (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setFetchManager(instance, fetchManagerProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setFeedback(instance, premiumFeedbackProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setMenuIconUpdater(instance, premiumMenuIconUpdaterProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setBottomSheetManager(instance, bottomSheetManagerProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setTrialStatusViewModel(instance, bottomSheetTrialStatusViewModelProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setFlag(instance, (Boolean) flagProvider.get());
            org.fenrevio.common.components.ragasiyam.PremiumActivityInjector.setTrialViewModel(instance, (TrialViewModel) trialViewModelProvider.get());
            org.fenrevio.common.components.base.PromoActivityMembersInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
            org.fenrevio.common.components.base.PromoActivityMembersInjector.setAppInfo(instance, appInfoProvider.get());
            org.fenrevio.common.components.base.PromoActivityMembersInjector.setPromoLauncher(instance, (org.fenrevio.common.components.base.PromoLauncher) promoLauncherProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setTamburaViewModel(instance, (TamburaViewModel) tamburaViewModelProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setKattaiAnalytics(instance, (org.fenrevio.common.audio.kattai.KattaiAnalytics) kattaiAnalyticsProvider.get());
            // The activity receives the media controller Single directly and also, through
            // tamburaMediaProvider, a Single built on top of it. Both come from the one outer
            // cache.
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setMediaControllerObservable(instance, mediaControllerProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setTamburaObservable(instance, tamburaMediaProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setPromoRemoteConfig(instance, (org.fenrevio.shrutibox.promo.PromoRemoteConfig) promoRemoteConfigProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setPromoTiming(instance, promoTimingProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setPremiumFeaturesViewModel(instance, premiumFeaturesViewModelProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setPremiumTracker(instance, premiumTrackerProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setPremiumDialogLauncher(instance, (PremiumDialogLauncher) premiumDialogLauncherProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setBillingViewModel(instance, billingViewModelProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setUser(instance, userProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setAppInstanceJournal(instance,
                    (org.fenrevio.common.components.localstorage.AppInstanceJournal) appInstanceJournalProvider.get());
            org.fenrevio.shrutibox.tambura.TamburaActivityMembersInjector.setAndroidInjector(instance, injectorSubcomponents());
            return instance;
        }

        /**
         * The first five entries reuse the outer builder providers, so this injector can still
         * build the App-level subcomponents. The other ten map a fragment or dialog class to a
         * builder field defined in this subcomponent. The capacity of 15 matches the number of
         * puts.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
            mapBuilder.put(PdAudioManagerService.class, pdAudioManagerServiceBuilderProvider);
            mapBuilder.put(FCMService.class, fcmServiceBuilderProvider);
            mapBuilder.put(TamburaActivity.class, tamburaActivityBuilderProvider);
            mapBuilder.put(AboutActivity.class, aboutActivityBuilderProvider);
            mapBuilder.put(ActionActivity.class, actionActivityBuilderProvider);
            mapBuilder.put(org.fenrevio.common.audio.volume.VolumeFragment.class, tonePlayerBuilderProvider);
            mapBuilder.put(org.fenrevio.common.audio.kattai.KattaiDialogFragment.class, playerBuilderProvider);
            mapBuilder.put(org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment.class, premiumBuilderProvider);
            mapBuilder.put(org.fenrevio.common.audio.pd.AudioSettingsDialog.class, pdConfigBuilderProvider);
            mapBuilder.put(org.fenrevio.shrutibox.viewmodel.PromoViewModel.class, saaviFragmentBuilderProvider);
            mapBuilder.put(org.fenrevio.common.components.config.PromoTrialDialog.class, screenBuilderProvider);
            mapBuilder.put(org.fenrevio.common.components.config.PromoSubscriptionDialog.class, dialogBuilderProvider);
            mapBuilder.put(org.fenrevio.common.components.config.PromoUpgradeDialog.class, premiumMenuBuilderProvider);
            mapBuilder.put(org.fenrevio.common.components.config.PromoOfferDialog.class, viewBuilderProvider);
            mapBuilder.put(org.fenrevio.common.components.config.PromoBannerDialog.class, fragmentBuilderProvider);
            return mapBuilder.build();
        }

        @Override
        public void inject(TamburaActivity arg0) {
            injectTamburaActivity(arg0);
        }

        private TamburaActivitySubcomponentImpl(TamburaActivity tamburaActivity) {
            initTamburaInjection(tamburaActivity);
        }

        /**
         * Injects PromoBannerDialog with the outer inventory and presenter and with this
         * activity's promo listener.
         */
        private final class FragmentSubcomponentImpl
                implements FragmentInjectorSubcomponent {
            /**
             * The listener, the inventory and the presenter are each
             * cast, and the cast throws if the object is not of that type.
             */
            private org.fenrevio.common.components.config.PromoBannerDialog injectFragment(
                    org.fenrevio.common.components.config.PromoBannerDialog instance) {
                org.fenrevio.common.components.config.ViewBinder.setListener(instance,
                        (org.fenrevio.common.components.config.PromoListener) promoListenerProvider.get());
                org.fenrevio.common.components.config.ViewBinder.setInventory(instance,
                        (org.fenrevio.common.components.billing.InappProductInventory) inappProductInventoryProvider.get());
                org.fenrevio.common.components.config.FieldBinder.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.components.config.PromoBannerDialog instance) {
                injectFragment(instance);
            }

            private FragmentSubcomponentImpl(org.fenrevio.common.components.config.PromoBannerDialog arg0) {}
        }

        private final class FragmentSubcomponentBuilder
                implements FragmentInjectorSubcomponent.Builder {
            @Override
            public FragmentInjectorSubcomponent create(org.fenrevio.common.components.config.PromoBannerDialog arg0) {
                Preconditions.checkNotNull(arg0);
                return new FragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Injects PromoOfferDialog through PromoOfferInjector, whereas the upgrade, subscription
         * and trial dialogs go through PromoDialogInjector. All four receive this activity's
         * PromoBase and the outer presenter.
         */
        private final class ViewSubcomponentImpl
                implements ViewSubcomponent {
            private org.fenrevio.common.components.config.PromoOfferDialog injectView(
                    org.fenrevio.common.components.config.PromoOfferDialog instance) {
                org.fenrevio.common.components.promo.PromoOfferInjector.setPromoBase(instance,
                        (org.fenrevio.common.components.promo.PromoBase) promoBaseProvider.get());
                org.fenrevio.common.components.promo.PromoOfferInjector.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.components.config.PromoOfferDialog instance) {
                injectView(instance);
            }

            private ViewSubcomponentImpl(org.fenrevio.common.components.config.PromoOfferDialog instance) {}
        }

        private final class ViewSubcomponentBuilder
                implements ViewSubcomponent.Builder {
            @Override
            public ViewSubcomponent create(org.fenrevio.common.components.config.PromoOfferDialog instance) {
                Preconditions.checkNotNull(instance);
                return new ViewSubcomponentImpl(instance);
            }
        }

        /**
         * Serves PromoUpgradeDialog. Its body matches the subscription and trial dialog
         * subcomponents except for the dialog type.
         */
        private final class PremiumMenuSubcomponentImpl
                implements PremiumMenuSubcomponent {
            private org.fenrevio.common.components.config.PromoUpgradeDialog injectPremiumMenu(
                    org.fenrevio.common.components.config.PromoUpgradeDialog instance) {
                org.fenrevio.common.components.promo.PromoDialogInjector.setPromoBase(instance,
                        (org.fenrevio.common.components.promo.PromoBase) promoBaseProvider.get());
                org.fenrevio.common.components.promo.PromoDialogInjector.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.components.config.PromoUpgradeDialog instance) {
                injectPremiumMenu(instance);
            }

            private PremiumMenuSubcomponentImpl(org.fenrevio.common.components.config.PromoUpgradeDialog instance) {}
        }

        private final class PremiumMenuSubcomponentBuilder
                implements PremiumMenuSubcomponent.Builder {
            @Override
            public PremiumMenuSubcomponent create(org.fenrevio.common.components.config.PromoUpgradeDialog instance) {
                Preconditions.checkNotNull(instance);
                return new PremiumMenuSubcomponentImpl(instance);
            }
        }

        /**
         * Serves PromoSubscriptionDialog with the same PromoBase and presenter that every promo
         * dialog under this activity receives.
         */
        private final class DialogSubcomponentImpl
                implements DialogSubcomponent {
            private org.fenrevio.common.components.config.PromoSubscriptionDialog injectDialog(
                    org.fenrevio.common.components.config.PromoSubscriptionDialog instance) {
                org.fenrevio.common.components.promo.PromoDialogInjector.setPromoBase(instance,
                        (org.fenrevio.common.components.promo.PromoBase) promoBaseProvider.get());
                org.fenrevio.common.components.promo.PromoDialogInjector.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.components.config.PromoSubscriptionDialog instance) {
                injectDialog(instance);
            }

            private DialogSubcomponentImpl(org.fenrevio.common.components.config.PromoSubscriptionDialog instance) {}
        }

        private final class DialogSubcomponentBuilder
                implements DialogSubcomponent.Builder {
            @Override
            public DialogSubcomponent create(org.fenrevio.common.components.config.PromoSubscriptionDialog arg0) {
                Preconditions.checkNotNull(arg0);
                return new DialogSubcomponentImpl(arg0);
            }
        }

        /**
         * Serves PromoTrialDialog. The presenter cast throws ClassCastException if the presenter
         * is not an AbstractAboutPresenter.
         */
        private final class ScreenSubcomponentImpl
                implements ScreenSubcomponent {
            private org.fenrevio.common.components.config.PromoTrialDialog injectScreen(
                    org.fenrevio.common.components.config.PromoTrialDialog instance) {
                org.fenrevio.common.components.promo.PromoDialogInjector.setPromoBase(instance,
                        (org.fenrevio.common.components.promo.PromoBase) promoBaseProvider.get());
                org.fenrevio.common.components.promo.PromoDialogInjector.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.components.config.PromoTrialDialog instance) {
                injectScreen(instance);
            }

            private ScreenSubcomponentImpl(org.fenrevio.common.components.config.PromoTrialDialog instance) {}
        }

        private final class ScreenSubcomponentBuilder
                implements ScreenSubcomponent.Builder {
            @Override
            public ScreenSubcomponent create(org.fenrevio.common.components.config.PromoTrialDialog arg0) {
                Preconditions.checkNotNull(arg0);
                return new ScreenSubcomponentImpl(arg0);
            }
        }

        /**
         * Injects PromoViewModel with the outer user, journal and device info, and with this
         * activity's billing view model. The viewmodel therefore shares billing state with
         * TamburaActivity.
         */
        private final class SaaviFragmentSubcomponentImpl
                implements SaaviFragmentSubcomponent {
            private org.fenrevio.shrutibox.viewmodel.PromoViewModel injectSaaviFragment(
                    org.fenrevio.shrutibox.viewmodel.PromoViewModel instance) {
                org.fenrevio.common.components.ragasiyam.PromoViewModelInjector.setUser(instance,
                        userProvider.get());
                org.fenrevio.common.components.ragasiyam.PromoViewModelInjector.setAppInstanceJournal(instance,
                        (org.fenrevio.common.components.localstorage.AppInstanceJournal) appInstanceJournalProvider.get());
                org.fenrevio.common.components.ragasiyam.PromoViewModelInjector.setBillingViewModel(instance,
                        (org.fenrevio.common.components.ragasiyam.BillingViewModel) billingViewModelProvider.get());
                org.fenrevio.common.components.ragasiyam.PromoViewModelInjector.setDeviceInfo(instance,
                        (org.fenrevio.common.components.util.DeviceInfo) deviceInfoProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.shrutibox.viewmodel.PromoViewModel instance) {
                injectSaaviFragment(instance);
            }

            private SaaviFragmentSubcomponentImpl(org.fenrevio.shrutibox.viewmodel.PromoViewModel instance) {}
        }

        private final class SaaviFragmentSubcomponentBuilder
                implements SaaviFragmentSubcomponent.Builder {
            @Override
            public SaaviFragmentSubcomponent create(org.fenrevio.shrutibox.viewmodel.PromoViewModel arg0) {
                Preconditions.checkNotNull(arg0);
                return new SaaviFragmentSubcomponentImpl(arg0);
            }
        }

        private final class PdConfigSubcomponentImpl
                implements PdConfigSubcomponent {
            /**
             * The presenter is cast to UiLauncher and the settings object to
             * AudioSettingsViewModel. The first cast throws at run time if the presenter does not
             * implement UiLauncher.
             */
            private org.fenrevio.common.audio.pd.AudioSettingsDialog injectPdConfig(
                    org.fenrevio.common.audio.pd.AudioSettingsDialog instance) {
                org.fenrevio.common.audio.pd.PdEngineInjector.injectUiLauncher(instance,
                        (org.fenrevio.common.audio.UiLauncher) presenterProvider.get());
                org.fenrevio.common.audio.pd.PdEngineInjector.injectSettings(instance,
                        (org.fenrevio.common.audio.pd.AudioSettingsViewModel) pdAudioProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.audio.pd.AudioSettingsDialog instance) {
                injectPdConfig(instance);
            }

            private PdConfigSubcomponentImpl(org.fenrevio.common.audio.pd.AudioSettingsDialog instance) {}
        }

        private final class PdConfigSubcomponentBuilder
                implements PdConfigSubcomponent.Builder {
            @Override
            public PdConfigSubcomponent create(org.fenrevio.common.audio.pd.AudioSettingsDialog arg0) {
                Preconditions.checkNotNull(arg0);
                return new PdConfigSubcomponentImpl(arg0);
            }
        }

        private final class PremiumSubcomponentImpl
                implements PremiumSubcomponent {
            /**
             * Sets ten members. Four come through PremiumDialogInjector and six through
             * PremiumBuyDialogFieldInjector. The billing view model, the fetch manager, the trial
             * status view model and the premium features view model are this activity's instances,
             * while the rest come from the outer component.
             */
            private org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment injectPremium(
                    org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment instance) {
                org.fenrevio.common.components.ragasiyam.PremiumDialogInjector.setUser(instance,
                        userProvider.get());
                org.fenrevio.common.components.ragasiyam.PremiumDialogInjector.setBillingViewModel(instance,
                        (org.fenrevio.common.components.ragasiyam.BillingViewModel) billingViewModelProvider.get());
                org.fenrevio.common.components.ragasiyam.PremiumDialogInjector.setPresenter(instance,
                        (org.fenrevio.common.components.AbstractAboutPresenter) presenterProvider.get());
                org.fenrevio.common.components.ragasiyam.PremiumDialogInjector.setPremiumDialogAnalytics(instance,
                        premiumDialogAnalyticsProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setTrialStatusViewModel(instance,
                        (BottomSheetTrialStatusViewModel) bottomSheetTrialStatusViewModelProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setPremiumFeaturesViewModel(instance,
                        (PremiumFeaturesViewModel) premiumFeaturesViewModelProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setCloudState(instance,
                        (org.fenrevio.common.components.cloud.CloudState) cloudStateProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setFetchManager(instance,
                        (FetchManager) fetchManagerProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setTrialViewModel(instance,
                        (TrialViewModel) trialViewModelProvider.get());
                org.fenrevio.shrutibox.premium.PremiumBuyDialogFieldInjector.setInappProductInventory(instance,
                        (org.fenrevio.common.components.billing.InappProductInventory) inappProductInventoryProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment instance) {
                injectPremium(instance);
            }

            private PremiumSubcomponentImpl(org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment instance) {}
        }

        private final class PremiumSubcomponentBuilder
                implements PremiumSubcomponent.Builder {
            @Override
            public PremiumSubcomponent create(org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new PremiumSubcomponentImpl(arg0);
            }
        }

        private final class PlayerSubcomponentImpl
                implements PlayerSubcomponent {
            /**
             * Binds the outer TamburaInputs as the tuner after casting it to TuningViewModel.
             * Every KattaiDialogFragment therefore works on the same inputs object as the Tambura
             * view model.
             */
            private org.fenrevio.common.audio.kattai.KattaiDialogFragment injectPlayer(
                    org.fenrevio.common.audio.kattai.KattaiDialogFragment instance) {
                org.fenrevio.common.audio.kattai.KattaiBindings.bindTuner(instance,
                        (org.fenrevio.common.audio.kattai.TuningViewModel) tamburaInputsProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.audio.kattai.KattaiDialogFragment instance) {
                injectPlayer(instance);
            }

            private PlayerSubcomponentImpl(org.fenrevio.common.audio.kattai.KattaiDialogFragment instance) {}
        }

        private final class PlayerSubcomponentBuilder
                implements PlayerSubcomponent.Builder {
            @Override
            public PlayerSubcomponent create(org.fenrevio.common.audio.kattai.KattaiDialogFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new PlayerSubcomponentImpl(arg0);
            }
        }

        private final class TonePlayerSubcomponentImpl
                implements TonePlayerSubcomponent {
            /**
             * Gives each VolumeFragment the one outer VolumeManager, which PdAudioManagerService
             * also receives.
             */
            private org.fenrevio.common.audio.volume.VolumeFragment injectTonePlayer(
                    org.fenrevio.common.audio.volume.VolumeFragment instance) {
                org.fenrevio.common.audio.volume.VolumeFragmentInjector.injectVolumeManager(instance,
                        (org.fenrevio.common.audio.volume.VolumeManager) volumeManagerProvider.get());
                return instance;
            }

            @Override
            public void inject(org.fenrevio.common.audio.volume.VolumeFragment instance) {
                injectTonePlayer(instance);
            }

            private TonePlayerSubcomponentImpl(org.fenrevio.common.audio.volume.VolumeFragment instance) {}
        }

        private final class TonePlayerSubcomponentBuilder
                implements TonePlayerSubcomponent.Builder {
            @Override
            public TonePlayerSubcomponent create(org.fenrevio.common.audio.volume.VolumeFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new TonePlayerSubcomponentImpl(arg0);
            }
        }
    }

    /**
     * Inner to the outer component, so each subcomponent it creates reads that component's fields.
     * checkNotNull rejects a null activity.
     */
    private final class TamburaActivitySubcomponentBuilder
            implements TamburaActivitySubcomponent.Builder {
        @Override
        public TamburaActivitySubcomponent create(TamburaActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new TamburaActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Holds no state and reads only outer singletons. FCMService therefore gets the same offer
     * manager, promo config, router and time source as the rest of the app.
     */
    private final class FCMServiceSubcomponentImpl
            implements FCMServiceSubcomponent {
        private FCMService injectFCMService(FCMService instance) {
            org.fenrevio.common.components.notification.MessagingServiceInjector.setAnalytics(instance,
                    notificationAnalyticsProvider.get());
            org.fenrevio.shrutibox.notification.FCMServiceInjector.setTimeSource(instance,
                    (org.fenrevio.common.components.util.TimeSource) timeSourceProvider.get());
            org.fenrevio.shrutibox.notification.FCMServiceInjector.setRemoteConfig(instance,
                    (org.fenrevio.shrutibox.promo.PromoRemoteConfig) promoRemoteConfigProvider.get());
            org.fenrevio.shrutibox.notification.FCMServiceInjector.setActivityRouter(instance,
                    (org.fenrevio.shrutibox.notification.ActivityRouter) activityRouterProvider.get());
            org.fenrevio.shrutibox.notification.FCMServiceInjector.setOfferManager(instance,
                    (org.fenrevio.common.components.offer.OfferManager) offerProvider.get());
            return instance;
        }

        @Override
        public void inject(FCMService arg0) {
            injectFCMService(arg0);
        }

        private FCMServiceSubcomponentImpl(FCMService fcmService) {}
    }

    private final class FCMServiceSubcomponentBuilder
            implements FCMServiceSubcomponent.Builder {
        @Override
        public FCMServiceSubcomponent create(FCMService arg0) {
            Preconditions.checkNotNull(arg0);
            return new FCMServiceSubcomponentImpl(arg0);
        }
    }

    /**
     * Sets eight members, all from outer singletons. The service shares its media session,
     * playback timer and user with the Tambura notification updater and view model. The listener
     * cast throws if the AudioManager does not implement PdAudioListener.
     */
    private final class PdAudioManagerServiceSubcomponentImpl
            implements PdAudioManagerServiceSubcomponent {
        private PdAudioManagerService injectPdAudioManagerService(PdAudioManagerService instance) {
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setConfig(instance, (PdConfig) pdConfigProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setAudioListener(instance,
                    (org.fenrevio.common.audio.pd.PdAudioListener) audioManagerProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setVolumeManager(instance,
                    (org.fenrevio.common.audio.volume.VolumeManager) volumeManagerProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setEventBus(instance,
                    eventBusProvider2.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setMediaSession(instance,
                    (MediaSessionCompat) mediaSessionProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setPlaybackTimer(instance,
                    (org.fenrevio.common.audio.playback.PlaybackTimer) audioPlayerProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setNotificationRouter(instance,
                    (org.fenrevio.shrutibox.notification.ActivityRouter) activityRouterProvider.get());
            org.fenrevio.common.audio.pd.PdServiceFieldSetters.setRagasiyamHandler(instance,
                    userProvider.get());
            return instance;
        }

        @Override
        public void inject(PdAudioManagerService arg0) {
            injectPdAudioManagerService(arg0);
        }

        private PdAudioManagerServiceSubcomponentImpl(PdAudioManagerService pdAudioManagerService) {}
    }

    private final class PdAudioManagerServiceSubcomponentBuilder
            implements PdAudioManagerServiceSubcomponent.Builder {
        @Override
        public PdAudioManagerServiceSubcomponent create(PdAudioManagerService arg0) {
            Preconditions.checkNotNull(arg0);
            return new PdAudioManagerServiceSubcomponentImpl(arg0);
        }
    }

    /**
     * Static, so it needs no component instance. create runs the whole of initialize on the calling
     * thread before returning.
     */
    private static final class AppComponentBuilder extends AppComponent.AppComponentBuilder {
        /**
         * checkNotNull throws NullPointerException for a null App before any provider is created.
         */
        @Override
        public AppComponent create(App application) {
            Preconditions.checkNotNull(application);
            return new AppComponentImpl(application);
        }
    }
}
