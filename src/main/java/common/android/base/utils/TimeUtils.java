package common.android.base.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

  private TimeUtils() {}

  /** Seconds as "MM:SS", or "H:MM:SS" from an hour on. */
  public static String formatElapsedTime(long seconds) {
    return DateUtils.formatElapsedTime(seconds);
  }

  /** Milliseconds since the epoch as a local date and time, for logs. */
  public static String formatTimestamp(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.ENGLISH).format(new Date(millis));
  }
}
