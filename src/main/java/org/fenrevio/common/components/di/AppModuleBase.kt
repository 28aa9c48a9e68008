/*
 * Declares the application-wide Dagger bindings: Firebase handles, six local stores, the app
 * instance journal, billing, the cloud clock and a set of analytics-backed helpers. Inputs not
 * provided here (Application, the Boolean and Int values, NativeKeyStore, MigrationChain,
 * ProductConfig and AbstractAboutPresenter) must come from the rest of the graph, and these
 * providers assemble everything else from them. The journal sits at the centre: it reads the
 * journal store, which the migration selector has upgraded, and the cloud clock, premium user,
 * in-app inventory, trial view model and cloud state are all built over it. Providers marked
 * @Singleton yield one shared instance per component; the unmarked ones build a new object on each
 * request.
 */
package org.fenrevio.common.components.di

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import core.keys.base.NativeKeyStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.AnalyticsTracker
import org.fenrevio.common.components.about.AboutSettings
import org.fenrevio.common.components.base.PromoLauncher
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.billing.ProductConfig
import org.fenrevio.common.components.cloud.CloudClock
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.cloud.FirebaseCloudClock
import org.fenrevio.common.components.config.PromoListener
import org.fenrevio.common.components.config.PromoTiming
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.localstorage.e.MigrationChain
import org.fenrevio.common.components.localstorage.e.MigrationSelector
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.notification.TopicsSubscriber
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.promo.PromoBase
import org.fenrevio.common.components.ragasiyam.BasePremiumDialog
import org.fenrevio.common.components.ragasiyam.PremiumAnalytics
import org.fenrevio.common.components.ragasiyam.PremiumFeedback
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.TimeSource
import org.fenrevio.common.components.util.VolumeController
import org.solovyev.android.checkout.Billing

/**
 * The bindings every app built on these components shares. Dagger calls the providers in the
 * companion object statically, so this module is never instantiated.
 */
@Module
abstract class AppModuleBase<T : Application> {
    /**
     * The factory classes reach these as AppModuleBase.Companion.provideX, passing in the values
     * they resolved from their own providers.
     */
    companion object {
        /**
         * Binding the Application as Context means every singleton below holds the application
         * context, which stays valid for the whole process.
         */
        @Provides @Singleton fun provideContext(application: Application): Context = application

        @Provides @Singleton fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

        @Provides @Singleton fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

        @Provides @Singleton fun provideFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

        /**
         * getInstance needs a context, so this binding depends on provideContext.
         */
        @Provides @Singleton fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

        @Provides @Singleton fun provideTopicsSubscriber(
            context: Context,
            firebaseMessaging: FirebaseMessaging,
            versionCode: Int,
            minApiLevel: Int,
            cacheVersion: Int
        ) = TopicsSubscriber(context, firebaseMessaging, versionCode, minApiLevel, cacheVersion)

        @Provides @Singleton fun provideNotificationAnalytics(firebaseAnalytics: FirebaseAnalytics) =
            NotificationAnalytics(firebaseAnalytics)

        /**
         * One TimeSource is shared, so promo timing, the trial view model and the in-app inventory
         * all read the same clock object.
         */
        @Provides @Singleton fun provideTimeSource() = TimeSource()

        /**
         * The selector wraps a single MigrationChain; openStorage asks it, per file name, which
         * upgrade to run.
         */
        @Provides @Singleton fun provideMigrationSelector(audioSettingsMigration: MigrationChain) =
            MigrationSelector(audioSettingsMigration)

        /**
         * Opens the store of this file name, upgraded by the migration the selector picks for it.
         */
        private fun openStorage(context: Context, fileName: String, migrationSelector: MigrationSelector) =
            migrationSelector.select(fileName).upgrade(LocalStorage(context, fileName))

        @Provides @Singleton fun provideJournalStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.app_instance_journal", migrationSelector)

        @Provides @Singleton fun provideOfferStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.offers", migrationSelector)

        @Provides @Singleton fun provideTrialStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.trials", migrationSelector)

        @Provides @Singleton fun providePdConfigStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.pd_config", migrationSelector)

        @Provides @Singleton fun provideAudioStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.audio_settings", migrationSelector)

        @Provides @Singleton fun providePromoStorage(context: Context, migrationSelector: MigrationSelector) =
            openStorage(context, "org.fenrevio.promos", migrationSelector)

        /**
         * The journal keeps its state in the journal store; the context and the trial flag are
         * not needed by it.
         */
        @Provides @Singleton fun provideAppInstanceJournal(
            @Suppress("UNUSED_PARAMETER") context: Context,
            journalStorage: LocalStorage,
            @Suppress("UNUSED_PARAMETER") allowTrial: Boolean
        ) = AppInstanceJournal(journalStorage)

        /**
         * This DeviceInfo is the util package class built from a context, not the static email
         * helper in the device package.
         */
        @Provides @Singleton fun provideDeviceInfo(context: Context) = DeviceInfo(context)

        /**
         * The declared return type is the CloudClock interface, so consumers depend on it while
         * FirebaseCloudClock does the work; the development flag is passed through unchanged.
         */
        @Provides @Singleton fun provideCloudClock(
            auth: FirebaseAuth,
            database: FirebaseDatabase,
            deviceInfo: DeviceInfo,
            appInstanceJournal: AppInstanceJournal,
            development: Boolean
        ): CloudClock = FirebaseCloudClock(auth, database, deviceInfo, appInstanceJournal, development)

        /**
         * In development every fetch goes to the server; otherwise at most one an hour.
         */
        @Provides @Singleton fun provideRemoteConfigSettings(development: Boolean): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (development) 0L else 3600L)
                .build()

        /**
         * setConfigSettingsAsync returns at once, so the instance is handed out before the
         * settings are guaranteed to be applied.
         */
        @Provides @Singleton fun provideRemoteConfig(settings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance().also { it.setConfigSettingsAsync(settings) }

        @Provides @Singleton fun provideVolumeController(showUi: Boolean, deviceInfo: DeviceInfo) =
            VolumeController(showUi, deviceInfo)

        /**
         * User gets the same journal instance as the cloud clock and inventory, plus the trial
         * flag fixed at construction.
         */
        @Provides @Singleton fun providePremiumUser(appInstanceJournal: AppInstanceJournal, allowTrial: Boolean) =
            User(appInstanceJournal, allowTrial)

        /**
         * Each of these three providers reads one part of the public key from NativeKeyStore;
         * provideCheckout receives them as key, key2 and key3.
         */
        @Provides @Singleton fun provideBillingKey(keyStore: NativeKeyStore): String = keyStore.podhuNative()

        @Provides @Singleton fun provideBillingKey2(keyStore: NativeKeyStore): String = keyStore.podhuKadavuNative()

        @Provides @Singleton fun provideBillingKey3(keyStore: NativeKeyStore): String = keyStore.podhuUppuNative()

        /**
         * The public key is kept in three parts, joined here in their order.
         */
        @Provides @Singleton fun provideCheckout(context: Context, key: String, key2: String, key3: String) =
            Billing(context, object : Billing.DefaultConfiguration() {
                // Joined with no separator on each call, for example parts "ab", "cd" and "ef"
                // give "abcdef"; feeding the parts in another order yields a different key.
                override fun getPublicKey() = key + key2 + key3
            })

        /**
         * Inventory and trial view model share the journal and TimeSource singletons, so both see
         * the same stored state and clock.
         */
        @Provides @Singleton fun provideInappProductInventory(
            context: Context,
            appInstanceJournal: AppInstanceJournal,
            systemTime: TimeSource,
            productConfig: ProductConfig
        ) = InappProductInventory(context, appInstanceJournal, systemTime, productConfig)

        @Provides @Singleton fun provideSubscriptionInventory(productConfig: ProductConfig) = SubscriptionInventory(productConfig)

        @Provides @Singleton fun provideTrialViewModel(
            context: Context,
            appInstanceJournal: AppInstanceJournal,
            systemTime: TimeSource
        ) = TrialViewModel(context, appInstanceJournal, systemTime)

        @Provides @Singleton fun provideCloudState(appInstanceJournal: AppInstanceJournal) = CloudState(appInstanceJournal)

        /**
         * Gets FirebaseAnalytics straight from the context rather than through
         * provideFirebaseAnalytics; getInstance returns the same shared object either way.
         */
        @Provides @Singleton fun provideAnalyticsTracker(context: Context) =
            AnalyticsTracker(FirebaseAnalytics.getInstance(context))

        @Provides @Singleton fun providePromoLauncher(firebaseAnalytics: FirebaseAnalytics) = PromoLauncher(firebaseAnalytics)

        @Provides fun provideAboutSettings(testMode: Boolean) = AboutSettings(testMode)

        @Provides fun providePremiumTracker(firebaseAnalytics: FirebaseAnalytics) = PremiumAnalytics(firebaseAnalytics)

        /**
         * The PremiumAnalytics argument comes from the unscoped provider above, so each feedback
         * object gets its own tracker.
         */
        @Provides fun providePremiumFeedback(uiLauncher: AbstractAboutPresenter, premiumAnalytics: PremiumAnalytics) =
            PremiumFeedback(uiLauncher, premiumAnalytics)

        /**
         * Each PromoTiming is new, but all of them share the same promo store and clock objects.
         */
        @Provides fun providePromoTiming(promoStorage: LocalStorage, systemTime: TimeSource) =
            PromoTiming(promoStorage, systemTime)

        @Provides fun providePremiumDialogAnalytics(firebaseAnalytics: FirebaseAnalytics) =
            BasePremiumDialog.PremiumDialogAnalytics(firebaseAnalytics)

        @Provides fun providePromoBase(firebaseAnalytics: FirebaseAnalytics) = PromoBase(firebaseAnalytics)

        @Provides fun providePromoListener(firebaseAnalytics: FirebaseAnalytics) = PromoListener(firebaseAnalytics)
    }
}
