package org.fenrevio.common.components.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

/**
 * Static facts about the installed app and the device it runs on.
 */
public final class AppInfo {

  private AppInfo() {}

  /**
   * The earliest time the clock can sensibly show: when this app was first installed.
   */
  public static long getMinTime(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0L : info.firstInstallTime;
  }

  /**
   * When the running version of the app was installed.
   */
  public static long getLaunchTime(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0L : info.lastUpdateTime;
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * AAudio output is used from Android 8.1 on.
   */
  public static boolean supportsAAudio(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
  }

  /**
   * No model's OpenSL ES output must stay at the default rate: each check answers false.
   */
  public static boolean isExcludedModelA() { return false; }

  public static boolean isExcludedModelB() { return false; }

  public static boolean isExcludedModelC() { return false; }

  public static boolean isExcludedModelD() { return false; }

  public static boolean isExcludedModelE() { return false; }

  /**
   * The output sample rate the device reports, or null when it reports none.
   */
  public static Integer getDeviceSampleRate(Context context) {
    String rate = DeviceInfo.getAudioManager(context).getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
    try {
      return rate == null ? null : Integer.valueOf(rate);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public static boolean isSustainedPerformanceSupported(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        && DeviceInfo.getPowerManager(context).isSustainedPerformanceModeSupported();
  }

  public static String versionInfo() {
    return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
  }

  /**
   * Maker and model, with the audio features that matter for low latency.
   */
  public static String hardwareInfo(Context context) {
    PackageManager pm = context.getPackageManager();
    return Build.MANUFACTURER + " " + Build.MODEL
        + "\nlow latency: " + pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)
        + "\npro audio: " + pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO)
        + "\nframes per buffer: " + DeviceInfo.getAudioManager(context).getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
  }
}
