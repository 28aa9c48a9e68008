package org.fenrevio.common.audio.playback

import timber.log.Timber

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.databinding.BaseObservable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.fenrevio.common.audio.AppStrings
import org.fenrevio.common.audio.AudioEvents

private object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = Timber.e(t)
}

/** Timer for the playback duration (elapsed and remaining time), bindable */
class PlaybackTimer(private val mediaSession: MediaSessionCompat, private val metadataBuilder: MediaMetadataCompat.Builder,
        private val durationConfig: PlaybackDurationConfig,
        scheduler: Scheduler = AndroidSchedulers.mainThread()) : BaseObservable() {

    /**
     * The initial value bypasses the setter, so media metadata is not updated until the duration
     * first changes.
     */
    var duration: PlaybackDuration = durationConfig.getDuration()
        set(value) {
            if (field != value) {
                field = value
                // also updates the duration in the media metadata
                updateMetadata(minutesFor(value))
                notifyPropertyChanged(AudioEvents.duration)
            }
            // This runs even when the value is unchanged, so setting any duration while running
            // restarts the count from 0.
            if (running) startTicking()
        }

    var elapsedSeconds = 0L
        set(value) {
            // Both texts derive from elapsedSeconds, so both are notified.
            if (value != field) {
                field = value
                notifyPropertyChanged(AudioEvents.elapsedText)
                notifyPropertyChanged(AudioEvents.remainingText)
            }
        }

    /** elapsed time as text */
    val elapsedText: String get() = common.android.base.utils.TimeUtils.formatElapsedTime(elapsedSeconds)

    /** Has the timer run to the end of the duration? */
    val isFinished get() = when {
        // if still ticking, or nonstop, well we arent done yet
        running || duration == PlaybackDuration.NONSTOP -> false
        else -> elapsedSeconds >= totalSeconds()
    }

    /** Emits once a second on the given scheduler */
    private val ticker = Flowable.interval(1L, TimeUnit.SECONDS).observeOn(scheduler)

    /** subscription to the running ticker */
    private var tickDisposable: Disposable? = null

    /** user-friendly string to describe given duration */
    fun describeDuration(context: Context, duration: PlaybackDuration): String = when (duration) {
        // NONSTOP never asks the config for minutes here.
        PlaybackDuration.NONSTOP -> context.getString(AppStrings.playback_duration_nonstop)
        else -> {
            val minutes = context.getString(AppStrings.playback_duration_unit)
            "${minutesFor(duration)} $minutes"
        }
    }

    /** e.g. 5 min, or non stop */
    fun getDurationText(context: Context): String = describeDuration(context, duration)

    /** remaining time as text; empty when nonstop */
    fun getRemainingText(): String = when {
        // NONSTOP has no total, so nothing is computed and the text is empty.
        duration == PlaybackDuration.NONSTOP -> ""
        else -> {
            // E.g. if the config gives 10 minutes and 125 seconds have elapsed, this is 600 - 125
            // = 475.
            val remainingSeconds = totalSeconds() - elapsedSeconds
            // A negative value is passed to Timber.e and is still formatted.
            if (remainingSeconds < 0) Timber.e(IllegalStateException(
                "Remaining seconds not expected to be negative!"))
            common.android.base.utils.TimeUtils.formatElapsedTime(remainingSeconds)
        }
    }

    private fun totalSeconds(): Long = secondsOf(duration)

    private fun secondsOf(duration: PlaybackDuration) : Long =
            TimeUnit.MINUTES.toSeconds(minutesFor(duration))

    private fun minutesFor(duration: PlaybackDuration): Long =
            durationConfig.minutesFor(duration)

    private fun updateMetadata(minutes: Long) {
            // METADATA_KEY_DURATION is in milliseconds, e.g. 10 minutes becomes 600000.
            metadataBuilder.putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION, TimeUnit.MINUTES.toMillis(minutes))
            mediaSession.setMetadata(metadataBuilder.build())
    }

    private var running = false

    @Suppress("CheckResult")
    private fun startTicking() {
        // reset elapsed time every time we start ticking
        elapsedSeconds = 0
        // Disposes any earlier subscription first, so only one subscription ever increments
        // elapsedSeconds.
        tickDisposable?.dispose()
        // NONSTOP ticks without a bound; every other duration passes its totalSeconds() to take.
        tickDisposable = (if (duration == PlaybackDuration.NONSTOP) ticker else ticker.take(totalSeconds()))
                .doOnComplete {
                    mediaSession.controller.transportControls.pause()
                }
                .subscribe({elapsedSeconds++}, ErrorLogger)
    }

    fun start() {
        running = true
        startTicking()
    }

    /**
     * elapsedSeconds is kept after stopping, so finished can compare it with the total.
     */
    fun stop() {
        running = false
        tickDisposable?.dispose()
    }
}
