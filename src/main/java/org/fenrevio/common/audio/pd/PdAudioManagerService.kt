/*
 * Runs the Pd audio engine inside a foreground media browser service and exposes it through one
 * MediaSessionCompat. onCreate injects dependencies, builds a PdAudioCore and starts it, then
 * wires audio focus and the session callbacks. Session play requests go through the focus
 * controller, which calls back into play() and pause(). The shared state is the PdAudioCore
 * reference, the pdStarted flag and the session's playback state, which isPlaying reads. Work that
 * needs the core before it exists is queued on a PublishSubject and runs when initAudio publishes
 * one.
 */
package org.fenrevio.common.audio.pd

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.util.bundle.text.BundleFormatter
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.focus.AudioFocusController
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.audio.volume.VolumeManager
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import timber.log.Timber

/**
 * Media browser service that owns the Pd audio engine and its media session.
 */
@SuppressLint("CheckResult")
class PdAudioManagerService : MediaBrowserServiceCompat() {
    @Inject
    lateinit var pdConfig: PdConfig

    /**
     * Not injected: it is assigned in initAudioFocus, so it must not be read before onCreate
     * reaches that call.
     */
    private lateinit var audioFocus: AudioFocusController

    @Inject
    lateinit var user: User

    @Inject
    lateinit var analytics: PdAudioListener

    @Inject
    lateinit var appVolumeManager: VolumeManager

    @Inject
    lateinit var pdSymbolEventBus: EventBus

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    @Inject
    lateinit var playbackTimeVM: PlaybackTimer

    @Inject
    lateinit var activityClassProvider: NotificationRouter

    private var pdAudioManager: PdAudioCore? = null
    /**
     * True only between startAudio and a later closeAudio or release, so play() knows whether to
     * configure and start audio again.
     */
    private var pdStarted: Boolean = false
    /**
     * Each setState call below changes this shared builder and build() snapshots it, so the three
     * states differ only in state, with position -1 and speed -1f.
     */
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
        .setActions(
            PlaybackStateCompat.ACTION_PLAY_PAUSE
                or PlaybackStateCompat.ACTION_STOP
        )
    private val playingState = playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, -1, -1f).build()
    private val pausedState = playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, -1, -1f).build()
    private val stoppedState = playbackStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, -1, -1f).build()

    /**
     * Built on first use, the first time refreshService, stopAudio or onStartCommand needs it.
     */
    private val mediaNotificationManager: PdPlaybackNotifier by lazy {
        try {
            PdPlaybackNotifier(this)
        } catch (e: RemoteException) {
            throw IllegalStateException("Could not create a MediaNotificationManager", e)
        }
    }

    /**
     * Reads the session's current state, so it reflects whichever of the three prebuilt states was
     * set last.
     */
    private val playbackState: Int
        get() = mediaSession.controller.playbackState.state

    private val isPlaying: Boolean
        get() = playbackState == PlaybackStateCompat.STATE_PLAYING

    private val pdAudioManagerSubject = PublishSubject.create<PdAudioCore>()

    private val disposables = CompositeDisposable()

    /**
     * Limited only when both hold: the user is on the free tier and the playback timer has
     * finished.
     */
    val isPlaybackLimited: Boolean
        get() = user.tier == UserTier.FREE && playbackTimeVM.isFinished

    /**
     * We want to populate the "content intent" which essentially is the "intent that will be sent if notification was
     * clicked" with our premium intent if the user is on the free tier and the playback time has run out.
     */
    val contentPendingIntent: PendingIntent
        get() {
            val intent = if (isPlaybackLimited) {
                activityClassProvider.getPremiumIntent(this)
            } else {
                activityClassProvider.getDefaultIntent(this)
            }

            // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code, so the
            // latest premium or default choice is used.
            return PendingIntent.getActivity(this, 108, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        }

    /**
     * This stops and creates a new PdAudioManager.
     *
     * It also reconfigures and starts audio using the current instance properties of audioConfig and appConfig.
     */
    private fun initAudio() {
        Timber.d("initAudio")
        // Destroys any existing core first, so at most one PdAudioCore is alive.
        releasePd()
        try {
            pdAudioManager = PdAudioCore(applicationContext, pdConfig, analytics, pdSymbolEventBus)
            // Publishing runs any work queued by runWhenPdReady before the core existed.
            pdAudioManagerSubject.onNext(pdAudioManager!!)
            startAudio()
        } catch (e: PdException) {
            // A PdException here fails service creation rather than leaving the service without a
            // core.
            throw IllegalStateException(e)
        }

    }

    private fun pause(abandonAudioFocus: Boolean) {
        Timber.d("pause")
        if (abandonAudioFocus) {
            audioFocus.abandonFocus()
        }
        // The stop bang is sent only when actually playing, but the paused state and service
        // refresh happen in every case.
        if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
            if (pdAudioManager != null) {
                pdAudioManager!!.sendBang("stop_playing_immediately")
            } else {
                ErrorReporter.reportNonFatal(
                    IllegalStateException(),
                    "pd audio manager is null when in playing state?!"
                )
            }
        }
        mediaSession.setPlaybackState(pausedState)
        refreshService()
    }

    private fun play() {
        Timber.d("play")
        // The service is started and the notification shown before the core may be ready.
        refreshService()
        runWhenPdReady {
            // Audio closed by stopAudio is configured and started again before the play bang.
            if (!pdStarted) {
                startAudio()
            }
            pdAudioManager!!.sendBang("play")
            mediaSession.setPlaybackState(playingState)
        }
    }

    private fun refreshService() {
        // Called on every play and pause so the service keeps running even when no client is
        // bound.
        ContextCompat.startForegroundService(
            applicationContext,
            Intent(applicationContext, PdAudioManagerService::class.java)
        )
        mediaNotificationManager.start()
    }

    private fun releasePd() {
        Timber.d("releasePd")
        pdAudioManager?.let { pd ->
            pd.destroy()
        }
        pdAudioManager = null
        pdStarted = false
    }

    private fun initAudioFocus() {
        audioFocus = AudioFocusController(this, object : AudioFocusController.FocusPlayer {
            override fun stop() {
            }

            override fun pause(dispatchAbandonFocus: Boolean) {
                // Forwards whether focus should also be abandoned; resume() is the only path to
                // play() in this class.
                this@PdAudioManagerService.pause(dispatchAbandonFocus)
            }

            override fun resume() {
                this@PdAudioManagerService.play()
            }

            override fun duck() {
            }

            override fun isPlaying(): Boolean = this@PdAudioManagerService.isPlaying
        })
    }

    private fun initMediaSession() {
        val mainActivityClass = activityClassProvider.defaultActivity
        val mediaButtonIntent = Intent(applicationContext, mainActivityClass)
        mediaSession.setSessionActivity(
            PendingIntent.getActivity(
                applicationContext,
                321, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        mediaSession.setPlaybackState(pausedState)

        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onStop() {
                Timber.d("mediaSession callback onStop()")
                stop(true)
            }

            override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
                Timber.d("mediaSession callback onCommand($command)")

                // "show_premium" is handled before valueOf, because any other string that is not a
                // Command name makes valueOf throw IllegalArgumentException.
                if (command == "show_premium") {
                    startActivity(activityClassProvider.getPremiumIntent(this@PdAudioManagerService))
                } else {
                    when (PdCommandSender.CommandDispatcher.Command.valueOf(command)) {
                        PdCommandSender.CommandDispatcher.Command.CONFIGURE_AUDIO,
                        PdCommandSender.CommandDispatcher.Command.START_AUDIO,
                        PdCommandSender.CommandDispatcher.Command.CLOSE_AUDIO,
                        PdCommandSender.CommandDispatcher.Command.DESTROY -> {
                            // Audio lifecycle commands are ignored here; the service manages them itself.
                        }
                        else -> {
                            // Commands that reach here while no core exists are reported and
                            // dropped, not queued.
                            pdAudioManager?.let { pd ->
                                PdCommandSender.CommandDispatcher.dispatch(pd, command, extras)
                            }
                                ?: ErrorReporter.reportNonFatal(
                                    IllegalStateException(),
                                    "pdAudioManager is null when mediaSession onCommand: " + command + " extras: "
                                            + BundleFormatter.format(extras)
                                )
                        }
                    }
                }
            }

            override fun onPause() {
                Timber.d("mediaSession callback onPause()")
                pause(true)
            }

            override fun onPlay() {
                Timber.d("mediaSession callback onPlay()")
                // Playback is not started directly; play() runs only through the focus
                // controller's resume() callback.
                audioFocus.requestFocus(true)
            }
        })
        // Publishing the token lets MediaBrowserCompat clients connect to this session.
        sessionToken = mediaSession.sessionToken
        mediaSession.isActive = true
        mediaSession.setPlaybackState(pausedState)
    }

    private fun startAudio() {
        Timber.d("startAudio")
        appVolumeManager.resume()
        // Requires a live core; the caller must have created one first.
        with(pdAudioManager!!) {
            configureAudio(pdConfig.appAudioConfig.startupAudioParams)
            startAudio()
        }
        pdStarted = true
    }

    private fun stop(stopFromAppDestroy: Boolean) {
        Timber.d("stop")
        mediaSession.setPlaybackState(stoppedState)
        stopAudio(stopFromAppDestroy)
    }

    /**
     * Closes audio but keeps the core, unlike releasePd, so a later play() can restart it.
     */
    private fun stopAudio(stopFromAppDestroy: Boolean) {
        Timber.d("stopAudio")
        audioFocus.abandonFocus()
        appVolumeManager.pause()
        mediaNotificationManager.stop()
        pdAudioManager?.let { pd ->
            pd.closeAudio()
        }
        pdStarted = false
        // Only the session stop and task removal stop the service; onDestroy passes false because
        // the service is already ending.
        if (stopFromAppDestroy) {
            stopSelf()
        }
    }

    /**
     * Runs the given work right away if the pdAudioManager exists, otherwise once it has been published.
     */
    private fun runWhenPdReady(doWithPdAudioManager: () -> Unit) {
        // Runs synchronously when the core exists; otherwise take(1) runs the work once, with the
        // next published core only.
        if (pdAudioManager != null) {
            // Easy.
            doWithPdAudioManager()
        } else {
            // Do later.
            disposables.add(pdAudioManagerSubject.take(1).subscribe({ _ ->
                Timber.d("Got pdAudioManager asynchronously using publisher subject!")
                doWithPdAudioManager()
            }) { error ->
                ErrorReporter.report("pd audio manager publish subject threw exception!")
                // The error is reported and then rethrown.
                throw error
            })
        }
    }

    /**
     * A non-null root lets any client connect; the browse tree is always empty.
     */
    @Nullable
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot? {
        // Clients may connect, but there is nothing to browse.
        return MediaBrowserServiceCompat.BrowserRoot("__EMPTY_ROOT__", null)
    }

    override fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(emptyList<MediaBrowserCompat.MediaItem>())
    }

    override fun onCreate() {
        Timber.d("onCreate")
        // Injection comes before every init step because they all read injected fields.
        AndroidInjection.inject(this)
        super.onCreate()
        initAudio()
        // Focus is set up before the session callbacks are installed, because onPlay and onPause
        // use audioFocus.
        initAudioFocus()
        initMediaSession()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
        // Stops playback and notification first, then drops queued work, then destroys the core.
        stop(false)
        disposables.dispose()
        releasePd()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, isPlaying $isPlaying")
        // Media button intents are turned into calls on the session callbacks above.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        // Sticky only while playing; otherwise the notification leaves the foreground and the
        // service may be reclaimed.
        return if (isPlaying) {
            mediaNotificationManager.start()
            Service.START_STICKY
        } else {
            mediaNotificationManager.demoteFromForeground()
            Service.START_NOT_STICKY
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved, isPlaying $isPlaying")
        super.onTaskRemoved(rootIntent)

        // When the app's task is swiped away, playback that is running continues; otherwise the
        // service stops itself.
        if (!isPlaying) {
            stop(true)
        }
    }
}
