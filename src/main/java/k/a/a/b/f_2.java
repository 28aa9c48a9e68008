package k.a.a.b;

import java.util.Locale;

/** Time formatting helpers. */
public final class f_2 {
    private f_2() {
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on; negative values keep their sign. */
    public static String h(long seconds) {
        String sign = seconds < 0 ? "-" : "";
        long s = Math.abs(seconds);
        if (s >= 3600) {
            return String.format(Locale.ENGLISH, "%s%d:%02d:%02d", sign, s / 3600, (s / 60) % 60, s % 60);
        }
        return String.format(Locale.ENGLISH, "%s%d:%02d", sign, s / 60, s % 60);
    }
}
