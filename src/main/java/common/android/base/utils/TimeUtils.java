package common.android.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats timestamps for logs. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String format(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(timestamp));
    }
}
