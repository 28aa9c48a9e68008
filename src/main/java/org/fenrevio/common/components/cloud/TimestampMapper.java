package org.fenrevio.common.components.cloud;

import g.a.x.f_2;

/**
 * Passes each timestamp through unchanged after storing it on the owning CloudClock.
 */
public final class TimestampMapper implements f_2 {
  public final CloudClock owner;

  public TimestampMapper(CloudClock cloudClock) {
    this.owner = cloudClock;
  }

  @Override
  public final Object a(Object obj) {
    CloudClock cloudClock = this.owner;
    Long l = (Long) obj;
    cloudClock.recordTimestamp(l);
    return l;
  }
}
