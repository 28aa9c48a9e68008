/*
 * Decides whether one promo dialog may be shown and keeps its state in LocalStorage under keys
 * prefixed with the promo id. shouldShow requires the launch and day minimums, no stored prohibit,
 * no active snooze, and a true condition. show clears prohibit and snooze, counts the display and
 * creates the dialog from its class. As the dialog's DismissListener, it stores "never" as a
 * prohibit and "later" or cancel as a snooze.
 */
package org.fenrevio.common.components.config;

import java.util.Locale;
import java.util.concurrent.Callable;

import common.android.base.utils.DialogUtils;

import org.fenrevio.common.components.DismissListener;
import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.util.TimeSource;
import org.fenrevio.common.components.localstorage.LocalStorage;

public class PromoCampaign implements DismissListener {
  private final int minDays;
  private final int minLaunches;
  private final long maxSnoozeMillis;

  private final String promoId;
  private final TimeSource clock;
  private final LocalStorage storage;
  private final Callable<Boolean> condition;
  private Class<? extends PromoDialog> dialogClass;

PromoCampaign(String promoId,
              Class<? extends PromoDialog> dialogClass,
              LocalStorage storage,
              TimeSource clock,
              int minLaunches,
              int minDays,
              long maxSnoozeMillis,
              Callable<Boolean> condition) {
    this.promoId = promoId;
    this.storage = storage;
    this.clock = clock;
    this.minLaunches = minLaunches;
    this.minDays = minDays;
    this.maxSnoozeMillis = maxSnoozeMillis;
    this.condition = condition;
    this.dialogClass = dialogClass;
  }

  private boolean isProhibited() {
    return storage.getBoolean(prefKey("prohibit"), false);
  }

  /**
   * A stored 0 means no snooze, and show resets the key to 0; otherwise the promo counts as
   * snoozed while the elapsed time is at most maxSnoozeMillis.
   */
  private boolean isSnoozed(boolean instantly) {
    long snoozedTime = storage.getLong(prefKey("snoozed_timestamp"), 0);
    if (snoozedTime == 0) {
      return false;
    }

    return PromoTiming.elapsedSince(snoozedTime, clock, instantly) <= maxSnoozeMillis;
  }

  /**
   * Namespaces keys per promo, e.g. id rate and key prohibit give rate_prohibit; Locale.ENGLISH
   * keeps the format independent of the device locale.
   */
  private String prefKey(String key) {
    return String.format(Locale.ENGLISH, "%s_%s", promoId, key);
  }

  /**
   * Stored checks run first and short-circuit, so the condition runs only when all pass; an
   * exception from it is reported and treated as false.
   */
  boolean shouldShow(int launches, int days, boolean instantly) {
    if (launches < minLaunches || days < minDays || isProhibited() || isSnoozed(instantly)) {
      return false;
    } else {
      try {
        return condition.call();
      } catch (Exception e) {
        ErrorReporter.reportNonFatal(e, String.format(Locale.ENGLISH, "Attempting to check condition for %s promo failed", promoId));
        return false;
      }
    }
  }

  String getId() {
    return promoId;
  }

  public boolean isShowingIn(androidx.appcompat.app.AppCompatActivity activity) { return DialogUtils.isShowing(activity.getSupportFragmentManager(), promoId); }

  @Override
  public void onNeverClicked(androidx.fragment.app.DialogFragment dialog) {
    prohibit();
  }

  void prohibit() {
    storage.putBoolean(prefKey("prohibit"), true);
  }

  /**
   * Storage is updated before the dialog is built, so a failed instantiation still counts as shown
   * and still clears prohibit and snooze.
   */
  public void show(androidx.appcompat.app.AppCompatActivity activity) {
    storage.putBoolean(prefKey("prohibit"), false);
    storage.putLong(prefKey("snoozed_timestamp"), 0);

    long shownCount = getShownCount();
    shownCount++;
    storage.putLong(prefKey("shown_count"), shownCount);

    try {
      // Class.newInstance needs an accessible no-argument constructor; failures here or in showing
      // are reported as non-fatal, not thrown.
      PromoDialog dialog = dialogClass.newInstance();
      dialog.setCampaign(this);
      DialogUtils.show(activity.getSupportFragmentManager(), dialog, promoId);
    } catch (Exception e) {
      ErrorReporter.reportNonFatal(e, String.format(Locale.ENGLISH, "Attempting to show %s promo failed", promoId));
    }
  }

  @Override
  public void onLaterClicked(androidx.fragment.app.DialogFragment dialog) {
    snooze();
  }

  @Override
  public void onCancelled(androidx.fragment.app.DialogFragment dialog) {
    snooze();
  }

  long getShownCount() {
    return storage.getLong(prefKey("shown_count"), 0);
  }

  void snooze() {
    // Snooze start is TimeSource.getLastRecordedDate, which is device time plus the last recorded
    // offset.
    storage.putLong(prefKey("snoozed_timestamp"), clock.getLastRecordedDate().getTime());
  }

  @Override
  public void onPositiveClicked(androidx.fragment.app.DialogFragment dialog) {
  }
}
