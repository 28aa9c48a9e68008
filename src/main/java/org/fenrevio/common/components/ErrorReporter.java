package org.fenrevio.common.components;

import timber.log.Timber;

/** Reports errors that the app survives. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportNonFatal(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public static void report(String message) {
        Timber.e(message);
    }
}
