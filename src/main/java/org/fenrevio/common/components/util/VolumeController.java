/*
 * Reads and sets the music stream volume through DeviceInfo's AudioManager, optionally showing the
 * system volume panel.
 */
package org.fenrevio.common.components.util;

import android.media.AudioManager;

import java.util.Locale;

import org.fenrevio.common.components.ErrorReporter;

import timber.log.Timber;

public class VolumeController {
  private final boolean showUi;
  private final DeviceInfo deviceInfo;

  public VolumeController(boolean showUi, DeviceInfo deviceInfo) {
    this.showUi = showUi;
    this.deviceInfo = deviceInfo;
  }

  public int getMaxVolume() {
    return deviceInfo.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }

  public int getVolume() {
    return deviceInfo.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  public void setVolume(int volume) {
    Timber.d("setting system volume: %d", volume);
    // Skips the call when the level already matches, so a no-op never shows the volume panel.
    if (getVolume() == volume) {
      return;
    }

    // FLAG_SHOW_UI asks the system to show its volume panel; 0 changes the level silently.
    int flags = showUi ? AudioManager.FLAG_SHOW_UI : 0;
    try {
      deviceInfo.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, flags);
      Timber.d("system volume set to %d", volume);
    } catch (SecurityException ignored) {
      // Silently ignored, not reported.
    } catch (Exception e) {
      // Other failures are reported as non-fatal and swallowed, so setStreamVolume errors do not
      // reach the caller.
      ErrorReporter.reportNonFatal(e, String.format(Locale.ENGLISH, "Failed to set volume to %d. Logging and continuing.", volume));
    }
  }
}
