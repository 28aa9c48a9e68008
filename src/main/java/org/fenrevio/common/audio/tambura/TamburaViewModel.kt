/*
 * Turns tambura events from the audio bus into UI state and side effects: four observable kambi
 * flags, busy flag, playback state, timer, notification text and analytics. The instance registers
 * itself on the bus at construction, so events posted from then on reach its handlers. As a
 * lifecycle observer it also forwards pause and resume to the inputs and the notification updater.
 */
package org.fenrevio.common.audio.tambura

import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackState
import org.fenrevio.common.audio.playback.PlaybackTimer

class TamburaViewModel(
    val tamburaInputs: TamburaInputs,
    val playbackStatusViewModel: BusyFlag,
    val playbackDrawableViewModel: PlaybackState,
    val playbackTimeViewModel: PlaybackTimer,
    val audioEventBus: EventBus,
    private val playbackNotificationUpdater: TamburaNotificationUpdater,
    private val analytics: TamburaAnalytics
) : LifecycleObserver {

    init {
        audioEventBus.register(this)
    }

    /**
     * At most one kambi flag is true: each playing event sets its own and clears the rest, and
     * tuning, ready and stop clear all four.
     */
    var kambi1Playing: ObservableField<Boolean> = ObservableField(false)
        private set
    var kambi2Playing: ObservableField<Boolean> = ObservableField(false)
        private set
    var kambi3Playing: ObservableField<Boolean> = ObservableField(false)
        private set
    var kambi4Playing: ObservableField<Boolean> = ObservableField(false)
        private set

    private fun resetKambis() {
        kambi1Playing.set(false)
        kambi2Playing.set(false)
        kambi3Playing.set(false)
        kambi4Playing.set(false)
    }

    @Subscribe
    fun onEvent(event: TamburaBeingTuned) {
        resetKambis()
        playbackDrawableViewModel.process()
    }

    /**
     * The user callback is removed before the tempo is saved; on resume the tempo is reloaded
     * before the callback is added back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        playbackNotificationUpdater.onPause()
        tamburaInputs.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        tamburaInputs.onResume()
        playbackNotificationUpdater.onResume()
    }

    @Subscribe
    fun onEvent(event: TamburaReady) {
        resetKambis()
        // Ready clears stale kambi flags, marks the playback state ready and sets the
        // notification's first texts.
        playbackDrawableViewModel.markReady()
        playbackNotificationUpdater.onReady()
    }

    @Subscribe
    fun onEvent(event: TamburaPlayingKambi1) {
        kambi1Playing.set(true)
        kambi2Playing.set(false)
        kambi3Playing.set(false)
        kambi4Playing.set(false)
    }

    @Subscribe
    fun onEvent(event: TamburaPlayingKambi2) {
        kambi1Playing.set(false)
        kambi2Playing.set(true)
        kambi3Playing.set(false)
        kambi4Playing.set(false)
    }

    @Subscribe
    fun onEvent(event: TamburaPlayingKambi3) {
        kambi1Playing.set(false)
        kambi2Playing.set(false)
        kambi3Playing.set(true)
        kambi4Playing.set(false)
    }

    @Subscribe
    fun onEvent(event: TamburaPlayingKambi4) {
        kambi1Playing.set(false)
        kambi2Playing.set(false)
        kambi3Playing.set(false)
        kambi4Playing.set(true)
    }

    @Subscribe
    fun onEvent(event: TamburaPlaybackStarted) {
        // Start is logged before the notification and timer change; on stop, the log comes last.
        analytics.logPlaybackStarted()
        playbackNotificationUpdater.onPlaybackStarted()
        playbackStatusViewModel.startBusy()
        playbackDrawableViewModel.play()
        playbackTimeViewModel.start()
    }

    @Subscribe
    fun onEvent(event: TamburaPlaybackStopped) {
        // The timer is stopped before the notification update, which reads its isFinished to
        // choose the preset-stopped texts.
        playbackStatusViewModel.endBusy()
        resetKambis()
        playbackDrawableViewModel.stop()
        playbackTimeViewModel.stop()
        playbackNotificationUpdater.onPlaybackStopped()
        analytics.logPlaybackStopped()
    }
}
