/*
 * Passes each first-run timestamp through unchanged after the owning CloudClock records it in
 * local storage.
 */
package org.fenrevio.common.components.cloud;

import io.reactivex.functions.Function;

public final class TimestampMapper implements Function<Long, Long> {
  public final CloudClock owner;

  public TimestampMapper(CloudClock cloudClock) {
    this.owner = cloudClock;
  }

  @Override
  public final Long apply(Long obj) {
    CloudClock cloudClock = this.owner;
    Long l = (Long) obj;
    cloudClock.recordTimestamp(l);
    return l;
  }
}
