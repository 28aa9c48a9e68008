package org.fenrevio.common.components.config;

import java.util.HashMap;
import java.util.Map;

/**
 * When each promo may show: days to wait, uses to wait and days to snooze, per feature.
 */
public class PromoConfig<T> {
  private final Map<T, Integer> waitDays = new HashMap<>();
  private final Map<T, Integer> waitUses = new HashMap<>();
  private final Map<T, Integer> snoozeDays = new HashMap<>();

  public void setWaitDays(T feature, int days) {
    waitDays.put(feature, days);
  }

  public void setWaitUses(T feature, int uses) {
    waitUses.put(feature, uses);
  }

  public void setSnoozeDays(T feature, int days) {
    snoozeDays.put(feature, days);
  }

  /** Days to wait before the first showing. */
  public int initialDelay(T feature) {
    return valueOf(waitDays, feature);
  }

  /** Uses to wait before the first showing. */
  public int repeatDelay(T feature) {
    return valueOf(waitUses, feature);
  }

  /** Days a "later" keeps the promo away. */
  public int maxTimes(T feature) {
    return valueOf(snoozeDays, feature);
  }

  private int valueOf(Map<T, Integer> values, T feature) {
    Integer value = values.get(feature);
    return value != null ? value : 0;
  }
}
