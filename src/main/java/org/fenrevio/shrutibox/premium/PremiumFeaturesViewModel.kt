/*
 * Exposes the lock and availability state of each playback duration for data binding, driven by
 * the user's tier and the promo config. While registered with a lifecycle, it listens to the user
 * object between ON_CREATE and ON_DESTROY. On a matching change, it first corrects the selected
 * playback duration, then notifies a fixed list of bound property ids. The same duration
 * correction also runs once at construction, so the timer holds a permitted value from the start.
 */
package org.fenrevio.shrutibox.premium

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackDuration.LONG
import org.fenrevio.common.audio.playback.PlaybackDuration.MEDIUM
import org.fenrevio.common.audio.playback.PlaybackDuration.NONSTOP
import org.fenrevio.common.audio.playback.PlaybackDuration.SHORT
import org.fenrevio.common.audio.playback.PlaybackDuration.SHORTER
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

class PremiumFeaturesViewModel(
        private val user: User,
        private val playbackTimeVM: PlaybackTimer,
        private val playbackStatusVM: BusyFlag,
        private val config: PromoRemoteConfig
) : BaseObservable(), LifecycleObserver {

    // Data binding property ids; 0 stands for all properties
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        // This runs on every user property change, but acts only for id 0 or 151. Any other id
        // leaves the duration and the bindings untouched.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (propertyId) {
                0, 151 -> {
                    // The duration is fixed before notifying, so the refreshed bindings read the
                    // corrected value.
                    applyDefaultPlaybackDuration()
                    notifyPropertyChanged(103)
                    notifyPropertyChanged(100)
                    notifyPropertyChanged(94)
                    notifyPropertyChanged(91)
                    notifyPropertyChanged(97)
                    notifyPropertyChanged(105)
                    notifyPropertyChanged(102)
                    notifyPropertyChanged(96)
                    notifyPropertyChanged(93)
                    notifyPropertyChanged(99)
                    notifyPropertyChanged(104)
                    notifyPropertyChanged(101)
                    notifyPropertyChanged(95)
                    notifyPropertyChanged(92)
                    notifyPropertyChanged(98)
                    notifyPropertyChanged(31)
                    notifyPropertyChanged(29)
                    notifyPropertyChanged(32)
                    notifyPropertyChanged(30)
                }
            }
        }
    }

    /**
     * Trial counts the same as premium for every unlock check below.
     */
    private val hasPaidAccess: Boolean
        get() = user.tier == UserTier.PREMIUM || user.tier == UserTier.TRIAL

    /**
     * If the duration is unavailable, it returns GONE, which removes the view. If it is available
     * and free, it returns INVISIBLE, which hides the lock but keeps its space. If it is available
     * but paid, it returns VISIBLE and shows the lock.
     */
    private fun durationVisibility(playbackDuration: PlaybackDuration): Int {
        return if (config.isAvailable(playbackDuration)) {
            if (config.isFree(playbackDuration))
                View.INVISIBLE
            else
                View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun isLongDurationAvailable(): Boolean {
        return config.isAvailable(LONG)
    }

    fun getLongDurationLockVisibility(): Int {
        return durationVisibility(LONG)
    }

    /**
     * Availability is not checked here. An unavailable but free duration still reports as
     * unlocked.
     */
    fun isLongDurationUnlocked() = config.isFree(LONG) || hasPaidAccess

    fun isMediumDurationAvailable(): Boolean {
        return config.isAvailable(MEDIUM)
    }

    fun getMediumDurationLockVisibility(): Int {
        return durationVisibility(MEDIUM)
    }

    fun isMediumDurationUnlocked() = config.isFree(MEDIUM) || hasPaidAccess

    fun isShortDurationAvailable(): Boolean {
        return config.isAvailable(SHORT)
    }

    fun getShortDurationLockVisibility(): Int {
        return durationVisibility(SHORT)
    }

    fun isShortDurationUnlocked() = config.isFree(SHORT) || hasPaidAccess

    fun isShorterDurationAvailable(): Boolean {
        return config.isAvailable(SHORTER)
    }

    fun getShorterDurationLockVisibility(): Int {
        return durationVisibility(SHORTER)
    }

    fun isShorterDurationUnlocked() = config.isFree(SHORTER) || hasPaidAccess

    fun isNonstopDurationAvailable(): Boolean {
        return config.isAvailable(NONSTOP)
    }

    fun getNonstopDurationLockVisibility(): Int {
        return durationVisibility(NONSTOP)
    }

    fun isNonstopDurationUnlocked() = config.isFree(NONSTOP) || hasPaidAccess

    /**
     * All three of these properties return the same paid-access check.
     */
    val isShrutiBoxPlusPremiumAndTrialAndBasic: Boolean
        get() = hasPaidAccess

    val isShrutiBoxTrialLicense: Boolean
        get() = hasPaidAccess

    val isShrutiBoxPremium: Boolean
        get() = hasPaidAccess

    init {
        // Runs before any lifecycle callback, so the timer holds an allowed duration even before
        // the first user change.
        applyDefaultPlaybackDuration()
    }

    private fun applyDefaultPlaybackDuration() {
        // For a free user on a non-free duration, it picks the first duration in the enum's
        // declaration order that is both available and free. `first` throws NoSuchElementException
        // if no duration qualifies.
        if (user.tier == UserTier.FREE && !config.isFree(playbackTimeVM.duration)) {
            playbackTimeVM.duration = PlaybackDuration.values().
                    first {it -> config.isAvailable(it) && config.isFree(it) }
        } else if (hasPaidAccess && !playbackStatusVM.busy.get()) {
            playbackTimeVM.duration = PlaybackDuration.NONSTOP
        }
    }

    /**
     * These handlers fire only if this object was added as an observer to a lifecycle. Otherwise
     * the user callback is never registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun activityCreated() {
        user.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun beforeActivityDestroy() {
        user.removeOnPropertyChangedCallback(propertyChangedCallback)
    }
}
