package logging.core;

import timber.log.Timber;

/** Debug log with printf-style arguments. */
public final class Logger {
    private Logger() {
    }

    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }
}
