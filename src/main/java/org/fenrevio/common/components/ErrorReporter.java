package org.fenrevio.common.components;

import timber.log.Timber;

/**
 * Reports failures the app recovers from. No crash-reporting service is part of the build, so the
 * reports go to the log.
 */
public final class ErrorReporter {

  private ErrorReporter() {}

  public static void reportNonFatal(Throwable throwable, String message) {
    Timber.e(throwable, message);
  }

  public static void report(String message) {
    Timber.e(message);
  }
}
