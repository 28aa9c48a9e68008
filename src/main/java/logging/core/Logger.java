/*
 * Sends debug messages, with format arguments, through Timber's debug level.
 */
package logging.core;

import timber.log.Timber;

public final class Logger {

  private Logger() {}

  public static void log(String format, Object... args) {
    Timber.d(format, args);
  }
}
