package util.logging;

import timber.log.Timber;

/**
 * Debug messages, printed once enable() has planted a debug tree (development builds).
 */
public final class DebugLog {

  private DebugLog() {}

  public static void enable() {
    if (Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
  }

  public static void log(String message) {
    Timber.d(message);
  }
}
