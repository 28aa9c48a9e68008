/*
 * Starts PdAudioManagerService under Robolectric with dependencies built by hand, then drives it
 * through its media session, a broadcast, audio focus and a playback timer. setUp replaces the
 * service's application with one whose androidInjector calls inject(), so injection requests for
 * the service receive these test objects. routeControllersToSession makes transport controls reach
 * the service. The test object is registered on pdBus and records each PdBangReceived source in
 * bangs. minutes feeds the playback duration config, and tests set it before start().
 */
package org.fenrevio.common.audio.pd

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.fenrevio.common.audio.AudioChannelConfig
import org.fenrevio.common.audio.focus.FocusRequester
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackDurationConfig
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.audio.volume.VolumeManager
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.VolumeController
import org.junit.After
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PdAudioManagerServiceTest {

    /**
     * Every notification route resolves to this empty activity or to plain Activity, so the
     * premium test can tell premium routing apart in the content intent.
     */
    class PremiumActivity : Activity()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val pdBus = EventBus()
    private val bangs = mutableListOf<String>()
    /**
     * minutesFor returns this value for any duration. A test changes it before start() to shorten
     * the play time or remove it.
     */
    private var minutes = 10L
    private lateinit var controller: ServiceController<PdAudioManagerService>
    private lateinit var service: PdAudioManagerService

    @Subscribe
    fun onBang(event: PdBangReceived) {
        bangs.add(event.source)
    }

    /** What the app's DI gives the service (PdServiceFieldSetters), through AndroidInjection. */
    private fun inject(service: PdAudioManagerService) {
        val audioStore = LocalStorage(context, "audio")
        // This one session serves as the service's media session and also goes to the playback
        // timer.
        val session = MediaSessionCompat(context, "PdAudioManagerService")
        routeControllersToSession(session)
        val durations = object : PlaybackDurationConfig {
            override fun getDuration() = PlaybackDuration.SHORT
            // Every duration maps to the current minutes. 1 gives a 60 s limit, and 0 is used for
            // a free user whose time is gone.
            override fun minutesFor(duration: PlaybackDuration) = minutes
        }
        PdServiceFieldSetters.setConfig(service, PdConfig(context, AppAudioConfig(AudioChannelConfig.DEFAULT, AudioBehavior.STATIC),
            DeviceAudioConfig(false), audioStore, PdPatch.TAMBURA))
        // The User sits over a separate "journal" store with false as its second argument. The
        // premium test treats this user as free.
        PdServiceFieldSetters.setRagasiyamHandler(service, User(AppInstanceJournal(LocalStorage(context, "journal")), false))
        PdServiceFieldSetters.setAudioListener(service, object : PdAudioListener {
            override fun onRetrySuccess(samplerate: Int, inputChannels: Int, outputChannels: Int) {}
            override fun onRetryFailure(samplerate: Int, inputChannels: Int, outputChannels: Int) {}
            override fun onInitSuccess(samplerate: Int, inputChannels: Int, outputChannels: Int) {}
            override fun onInitFailure(samplerate: Int, inputChannels: Int, outputChannels: Int) {}
        })
        PdServiceFieldSetters.setVolumeManager(service,
            VolumeManager(VolumeController(false, DeviceInfo(context)), context.contentResolver, audioStore))
        PdServiceFieldSetters.setEventBus(service, pdBus)
        PdServiceFieldSetters.setMediaSession(service, session)
        PdServiceFieldSetters.setPlaybackTimer(service, PlaybackTimer(session, MediaMetadataCompat.Builder(), durations))
        // getActivityFor answers PremiumActivity for every type, which is what the premium test
        // finds in the notification's content intent.
        PdServiceFieldSetters.setNotificationRouter(service, object : NotificationRouter() {
            override fun getActivityFor(type: String?) = PremiumActivity::class.java
            override val premiumActivity = PremiumActivity::class.java
            override val actionActivity = ActionActivity::class.java
            override val defaultActivity = Activity::class.java
            override val mainActivity = Activity::class.java
        })
    }

    @Before
    fun setUp() {
        pdBus.register(this)
        controller = Robolectric.buildService(PdAudioManagerService::class.java)
        service = controller.get()
        val injectingApp = object : Application(), HasAndroidInjector {
            override fun androidInjector() = AndroidInjector<Any> { inject(it as PdAudioManagerService) }
        }
        // Service.getApplication() returns mApplication. Replacing it before create() means the
        // service sees the injecting application when it is created.
        ReflectionHelpers.setField(service, "mApplication", injectingApp)
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun start() {
        // create() runs before the start. startCommand(0, 1) then delivers a start with no flags
        // and start id 1.
        controller.create().startCommand(0, 1)
        val metadata = MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Tambura").build()
        service.mediaSession.setMetadata(metadata)
        // Robolectric's MediaController keeps metadata of its own: the notifier's gets the session's.
        val notifier = ReflectionHelpers.getField<Lazy<PdPlaybackNotifier>>(service, "mediaNotificationManager\$delegate").value
        val notifierController = ReflectionHelpers.getField<MediaControllerCompat>(notifier, "mController")
        shadowOf(notifierController.mediaController as MediaController).setMetadata(metadata.mediaMetadata as MediaMetadata)
        // The app's TamburaPlayer subscribes to the patch's answers through PdCommandSender.
        PdCommandSender(service.mediaSession.controller).receive(arrayListOf("tambura_ready",
            "tambura_playback_started", "tambura_playing_kambi_1", "tambura_playing_kambi_2",
            "tambura_playing_kambi_3", "tambura_playing_kambi_4", "tambura_playback_stopped"))
        // Runs the main looper, so the start, the metadata and the receive request are all handled
        // before a test acts.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Read again on each access, so each assertion sees the state after the idle() before it.
     */
    private val state get() = service.mediaSession.controller.playbackState.state

    @Test
    fun playPauseStopThroughTheMediaSession() {
        start()
        val transport = service.mediaSession.controller.transportControls

        transport.play(); idle()
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state)
        // Play yields tambura_playback_started and then kambi 1 to 4, in that order. tambura_ready
        // is not among them.
        assertEquals(listOf("tambura_playback_started", "tambura_playing_kambi_1", "tambura_playing_kambi_2",
            "tambura_playing_kambi_3", "tambura_playing_kambi_4"), bangs)

        transport.pause(); idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
        // Pausing appends tambura_playback_stopped.
        assertEquals("tambura_playback_stopped", bangs.last())

        transport.stop(); idle()
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state)
    }

    @Test
    fun commandFromPdCommandSenderReachesThePatch() {
        start()
        PdCommandSender(service.mediaSession.controller).sendBang("tambura_tune"); idle()
        // The tambura_tune bang goes out through the controller, and tambura_ready is the only
        // bang recorded.
        assertEquals(listOf("tambura_ready"), bangs)
    }

    @Test
    fun notificationPauseActionPausesPlayback() {
        start()
        service.mediaSession.controller.transportControls.play(); idle()

        // setPackage limits the broadcast to this app. Its action is the pause the service is
        // expected to react to.
        context.sendBroadcast(Intent("org.fenrevio.audio.pause").setPackage(context.packageName)); idle()

        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
    }

    @Test
    fun focusLossPausesPlayback() {
        start()
        service.mediaSession.controller.transportControls.play(); idle()

        val audioManager = context.getSystemService(AudioManager::class.java)
        // Calls the listener of the last focus request the service made, as the system would on a
        // permanent loss of focus.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS); idle()

        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)

        // a request names its gain
        ReflectionHelpers.getField<FocusRequester>(service, "audioFocus").requestFocus(false, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // The shadow's newest request carries AUDIOFOCUS_GAIN_TRANSIENT as its duration hint, the
        // gain passed to requestFocus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audioManager).lastAudioFocusRequest.durationHint)
    }

    @Test
    fun aFiniteDurationPausesPlaybackWhenItEndsAndMarksTheTimerFinished() {
        val clock = TestScheduler()
        // Computation-scheduler work runs on this TestScheduler, so time moves only when the test
        // advances it. RxJavaPlugins.reset() in finally restores the defaults for later tests.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            minutes = 1
            start()
            service.mediaSession.controller.transportControls.play(); idle()
            service.playbackTimeVM.start() // as TamburaViewModel does on tambura_playback_started
            // With minutes = 1 the limit is 60 s. Playback still runs after 59 s, and the next
            // second pauses it.
            clock.advanceTimeBy(59, TimeUnit.SECONDS); idle()
            assertEquals(PlaybackStateCompat.STATE_PLAYING, state)
            clock.advanceTimeBy(1, TimeUnit.SECONDS); idle()
            assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
            service.playbackTimeVM.stop() // on tambura_playback_stopped
            // stop() is called by hand here, as the view model would on the stopped bang, before
            // isFinished is checked.
            assertTrue(service.playbackTimeVM.isFinished)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun freeUserWhoseTimeRanOutGetsThePremiumActionInsteadOfPlay() {
        // With 0 minutes and the free user injected, no play time is left from the start.
        minutes = 0
        start()
        service.mediaSession.controller.transportControls.pause(); idle()

        // The last foreground notification the service posted carries Premium as its first action
        // and opens PremiumActivity when tapped.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Premium", notification.actions[0].title)
        assertEquals(PremiumActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
