/*
 * Hands out Android system services and device identifiers from one stored Context. The static
 * overloads take any Context, and the instance methods delegate to them with the stored one. Each
 * service getter casts the result of getSystemService to the matching manager type. getAndroidId
 * reads the secure ANDROID_ID setting on each call rather than caching it.
 */
package org.fenrevio.common.components.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

/**
 * Access API's with single context reference.
 */
public class DeviceInfo {
  /**
   * Every instance getter resolves its service through this Context.
   */
  private Context context;

  public static ActivityManager getActivityManager(Context context) {
    return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  public static AudioManager getAudioManager(Context context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Goes through the application Context, so the resolver is the same whichever component Context
   * was passed.
   */
  public static ContentResolver getContentResolver(Context context) {
    return context.getApplicationContext().getContentResolver();
  }

  public static NotificationManagerCompat getNotificationManagerCompat(Context context) {
    // The compat wrapper exposes notification features through one API across Android versions.
    return NotificationManagerCompat.from(context);
  }

  public static PackageManager getPackageManager(Context context) {
    return context.getPackageManager();
  }

  public static NotificationManager getNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static PowerManager getPowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  public static TelephonyManager getTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public DeviceInfo(Context context) {
    this.context = context;
  }

  public ActivityManager getActivityManager() { return getActivityManager(context); }

  @SuppressLint("HardwareIds")
  public String getAndroidId() {
    // ANDROID_ID is a 64-bit value as a hex string; SuppressLint silences the hardware-identifier
    // lint warning. The value is logged at debug level on every call.
    String deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    Timber.d("android id = %s", deviceToken);
    return deviceToken;
  }

  public AudioManager getAudioManager() { return getAudioManager(context); }

  public ContentResolver getContentResolver() { return getContentResolver(context); }

  /**
   * Returns the large memory class of the application's heap in megabytes.
   */
  public int getLargeMemoryClass() {
    return getActivityManager().getLargeMemoryClass();
  }

  /**
   * Returns the memory class of the application's heap in megabytes.
   */
  public int getMemoryClass() {
    return getActivityManager().getMemoryClass();
  }

  public String getInstanceToken() {
    // Uses the default FirebaseInstanceId instance and does not touch the stored Context.
    return FirebaseInstanceId.getInstance().getToken();
  }
}
