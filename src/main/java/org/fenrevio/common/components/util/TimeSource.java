/*
 * Turns a stored millisecond offset into dates relative to the device clock and checks app time
 * thresholds.
 */
package org.fenrevio.common.components.util;

import android.content.Context;

import java.util.Date;

public class TimeSource {
  private long lastRecordedTime = 0;

  public Date getLastRecordedDate() {
    // Reuses the last offset: after recordTime(5000) each call returns now plus 5 s; before any
    // recording it returns now.
    return recordTime(this.lastRecordedTime);
  }

  public Date recordTime(long time) {
    this.lastRecordedTime = time;

    return new Date(nowPlus(time));
  }

  public static long nowPlus(long futureTime) {
    return System.currentTimeMillis() + futureTime;
  }

  public static boolean isAfterThresholds(Context context, long atTime) {
    long minTime = AppInfo.getMinTime(context);
    long launchTime = AppInfo.getLaunchTime(context);
    long currentTime = TimeSource.nowPlus(atTime);

    // True only when now plus atTime has reached both AppInfo times.
    return currentTime >= minTime && currentTime >= launchTime;
  }
}
