/*
 * activity base that drives playback through a MediaControllerCompat the subclass may set or
 * clear. Every state read and transport call goes through the nullable controller, so until one is
 * set the state reads STATE_NONE and play or pause does nothing. togglePlayback chooses play or
 * pause from the current state. Gaining window focus logs whether sustained performance is
 * supported.
 */
package org.fenrevio.common.audio.pd

import timber.log.Timber

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.fenrevio.common.audio.PlaybackControls
import org.fenrevio.common.components.activity.PromoActivityBase
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.util.AppInfo

abstract class PdPlaybackBase
<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>
  : PromoActivityBase<PromoType, C>(), PlaybackControls {

  private var mediaController: MediaControllerCompat? = null
  protected fun setMediaController(mediaController: MediaControllerCompat?) {
    this.mediaController = mediaController
  }

  // a missing controller or playback state reads as STATE_NONE, so isPlaying is false and
  // togglePlayback calls play, which is a no-op without a controller.
  protected fun getPlaybackState(): Int = mediaController?.playbackState?.state ?: PlaybackStateCompat.STATE_NONE

  protected fun isPlaying(): Boolean = getPlaybackState() == PlaybackStateCompat.STATE_PLAYING

  protected fun playTransport() = mediaController?.transportControls?.play()

  override fun play() {
    playTransport()
  }

  protected fun pauseTransport() = mediaController?.transportControls?.pause()

  private fun logSustainedPerformance() {
    Timber.i("sustained performance: %b", AppInfo.isSustainedPerformanceSupported(this))
  }

  protected fun togglePlayback() {
    Timber.d("playback state: ${getPlaybackState()}")
    // any other state, such as buffering or error, throws IllegalStateException.
    when (getPlaybackState()) {
      PlaybackStateCompat.STATE_NONE,
      PlaybackStateCompat.STATE_STOPPED,
      PlaybackStateCompat.STATE_PAUSED
      -> playTransport()
      PlaybackStateCompat.STATE_PLAYING -> pauseTransport()
      else          -> throw IllegalStateException("Unknown playback state: ${getPlaybackState()}")
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) logSustainedPerformance()
  }
}
