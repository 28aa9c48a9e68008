/*
 * Declares the audio module's Dagger bindings as companion functions, which the Provide…Factory
 * classes call through AudioModule.Companion. All but the settings view model are @Singleton, so a
 * component keeps one instance of each, while the view model is built anew for every injection.
 * The volume manager is joined to the audio manager here, so any consumer of either gets the pair
 * already linked.
 */
package org.fenrevio.common.audio

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.fenrevio.common.audio.kattai.KattaiAnalytics
import org.fenrevio.common.audio.pd.AudioSettingsViewModel
import org.fenrevio.common.audio.pd.AudioStorageMigrations
import org.fenrevio.common.audio.pd.DeviceAudioConfig
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackState
import org.fenrevio.common.audio.tracking.AudioManager
import org.fenrevio.common.audio.volume.VolumeManager
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.VolumeController
import org.greenrobot.eventbus.EventBus

/**
 * The audio bindings. Dagger calls the providers in the companion object statically.
 */
@Module
abstract class AudioModule {
    companion object {
        @Provides @Singleton fun provideStorageMigrations() = AudioStorageMigrations()

        /**
         * Whether the device reports unprocessed audio input as supported (CDD compliant).
         */
        @Provides @Singleton fun provideDeviceAudioConfig(context: Context) = DeviceAudioConfig(
            (context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager)
                .getProperty(android.media.AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED) == "true"
        )

        /**
         * Context and FirebaseAnalytics are bound elsewhere; the factory fetches both from its
         * providers each time it builds.
         */
        @Provides @Singleton fun provideAudioManager(context: Context, firebaseAnalytics: FirebaseAnalytics) =
            AudioManager(context, firebaseAnalytics)

        /**
         * The audio manager hears every volume change.
         */
        @Provides @Singleton fun provideVolumeManager(
            volumeController: VolumeController,
            deviceInfo: DeviceInfo,
            audioStorage: LocalStorage,
            audioManager: AudioManager
        ) = VolumeManager(volumeController, deviceInfo.contentResolver, audioStorage).apply {
            // The listener is added inside apply, before the manager is returned, so no caller can
            // change the volume through it before the audio manager is listening.
            addListener(audioManager)
        }

        /**
         * The bus the pd service posts its symbols on.
         */
        @Provides @Singleton fun provideEventBus() = EventBus()

        /**
         * The bus of the tambura's own playback events, apart from the pd service's.
         */
        @Provides @Singleton fun provideTamburaEventBus() = EventBus()

        /**
         * As a singleton, every injection in one component gets the same flag, so all holders see
         * each other's changes.
         */
        @Provides @Singleton fun provideBusyFlag() = BusyFlag()

        @Provides @Singleton fun providePlaybackState() = PlaybackState()

        @Provides @Singleton fun provideKattaiAnalytics(firebaseAnalytics: FirebaseAnalytics) = KattaiAnalytics(firebaseAnalytics)

        /**
         * Unscoped: each injection gets a fresh view model built from the context and the injected
         * PdConfig.
         */
        @Provides fun provideAudioSettingsViewModel(context: Context, pdConfig: PdConfig) =
            AudioSettingsViewModel(context, pdConfig)
    }
}
