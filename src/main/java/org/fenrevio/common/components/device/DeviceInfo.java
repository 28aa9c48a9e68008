/*
 * Formats two text blocks for feedback emails: one names the device and Android release with its
 * API level, the other the package name and default locale.
 */
package org.fenrevio.common.components.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Device and app details for feedback emails.
 */
public final class DeviceInfo {

  private DeviceInfo() {}

  public static String getDeviceDetails() {
    // ENGLISH keeps the API digits in ASCII whatever the user's locale.
    return String.format(Locale.ENGLISH, "Device: %s %s\nAndroid: %s (API %d)",
        Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
  }

  public static String getAppDetails(Context context) {
    return String.format(Locale.ENGLISH, "Package: %s\nLocale: %s",
        context.getPackageName(), Locale.getDefault());
  }
}
