package org.fenrevio.common.components.config;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.fenrevio.common.components.localstorage.LocalStorage;
import org.fenrevio.common.components.util.TimeSource;

/**
 * Schedules the promo campaigns by app launches and days since the first launch. Campaigns are
 * asked in the order they were added; the first that qualifies is shown.
 */
public class PromoTiming {
  private final LocalStorage storage;
  private final TimeSource clock;
  private final List<PromoCampaign> campaigns = new ArrayList<>();
  private boolean forceShow;

  public PromoTiming(LocalStorage storage, TimeSource clock) {
    this.storage = storage;
    this.clock = clock;
  }

  /**
   * Time passed since the given time on the clock that stored it (now plus the clock's offset).
   * instantly tells whether the promo would show at once (on resume) or on leaving (back); the
   * time passed is the same either way.
   */
  public static long elapsedSince(long time, TimeSource clock, boolean instantly) {
    return clock.getLastRecordedDate().getTime() - time;
  }

  public void addPromo(String promoId, Class<? extends PromoDialog> dialogClass,
                       int initialDelay, int repeatDelay, int maxTimes) {
    addConditionalPromo(promoId, dialogClass, initialDelay, repeatDelay, maxTimes, () -> true);
  }

  /**
   * initialDelay is the days to wait, repeatDelay the launches to wait and maxTimes the days a
   * "later" snoozes the promo.
   */
  public void addConditionalPromo(String promoId, Class<? extends PromoDialog> dialogClass,
                                  int initialDelay, int repeatDelay, int maxTimes,
                                  Callable<Boolean> condition) {
    campaigns.add(new PromoCampaign(promoId, dialogClass, storage, clock, repeatDelay, initialDelay,
        TimeUnit.DAYS.toMillis(maxTimes), condition));
  }

  /** With force on, the launch and day counts are not waited for. */
  public void setForceShow(boolean forceShow) {
    this.forceShow = forceShow;
  }

  /** Counts this launch and stamps the first one. */
  public void start() {
    if (storage.getLong("promo_first_launch", 0) == 0) {
      storage.putLong("promo_first_launch", clock.getLastRecordedDate().getTime());
    }
    storage.putInt("promo_launch_count", storage.getInt("promo_launch_count", 0) + 1);
  }

  private int launches() {
    return forceShow ? Integer.MAX_VALUE : storage.getInt("promo_launch_count", 0);
  }

  private int days(boolean instantly) {
    if (forceShow) {
      return Integer.MAX_VALUE;
    }
    long firstLaunch = storage.getLong("promo_first_launch", 0);
    return (int) TimeUnit.MILLISECONDS.toDays(elapsedSince(firstLaunch, clock, instantly));
  }

  /**
   * Shows the first qualifying promo unless audio is playing or a promo is already showing.
   * Returns whether one was shown.
   */
  public boolean showPromo(AppCompatActivity activity, Boolean instantly, Boolean busy) {
    if (busy) {
      return false;
    }
    for (PromoCampaign campaign : campaigns) {
      if (campaign.isShowingIn(activity)) {
        return false;
      }
    }
    int launches = launches();
    int days = days(instantly);
    for (PromoCampaign campaign : campaigns) {
      if (campaign.shouldShow(launches, days, instantly)) {
        campaign.show(activity);
        return true;
      }
    }
    return false;
  }
}
