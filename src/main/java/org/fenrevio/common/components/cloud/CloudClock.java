package org.fenrevio.common.components.cloud;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.d_2;
import com.google.firebase.auth.g_2;
import com.google.firebase.database.c_2;
import com.google.firebase.database.f_2;
import com.google.firebase.database.j_2;
import com.google.firebase.database.n;

import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;

import g.a.h_2;
import g.a.l_2;
import g.a.u;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import k.a.a.b.i_2;

import l.a.a_2;

import org.fenrevio.common.components.util.DeviceInfo;
import org.fenrevio.common.components.localstorage.AppInstanceJournal;

/**
 * Provides the device's first-run timestamp and the server time, both cached in
 * AppInstanceJournal. Each stream is built once and reused by later callers.
 */
public abstract class CloudClock {
  private final FirebaseAuth auth;
  private final f_2 database;
  private final DeviceInfo deviceInfo;
  private final AppInstanceJournal prefs;

  private final String environment;
  private g.a.q<g_2> authUserSource;
  private g.a.q<Long> offsetSource;
  private c_2 appNode;
  private c_2 devicesNode;
  private h_2<c_2> firstRunSource;
  private g.a.q<Long> timestampSource;

  protected abstract boolean isDevelopment();

  public CloudClock(FirebaseAuth auth, f_2 database, DeviceInfo deviceInfo, AppInstanceJournal prefs) {
    // isDevelopment() runs while the constructor is executing, so subclasses must answer it
    // without their own fields, which are not yet assigned.
    this.environment = isDevelopment() ? "development" : "production";
    this.auth = auth;
    this.database = database;
    this.deviceInfo = deviceInfo;
    this.prefs = prefs;

    if (this.isDevelopment()) {
      i_2.a();
    }

    // This must stay after the field assignments, because it reads database and prefs.
    this.configureDatabase();
  }

  /**
   * Writes the user's android_id and the device's server-set firstRunTimestamp in one update under
   * the environment node. The emitter fails when nobody is signed in.
   */
  private void setFirstRunTimestamp(final g.a.i_2 emitter) {
    g_2 user = auth.c();

    if (user == null) {
      emitter.d(signInFailure());
    } else {
      Map<String, Object> updates = new HashMap<>();
      updates.put("users/" + user.R() + "/android_id", deviceInfo.getAndroidId());
      updates.put("devices/" + deviceInfo.getAndroidId() + "/firstRunTimestamp",
        n.a);

      getAppRef().k(updates, (error, reference) -> {
        if (error != null) {
          a_2.c("setFirstRunTimestampInDb: error");
          emitter.d(new RxFirebaseDataException(error));
        } else {
          a_2.a("setFirstRunTimestampInDb: success");
          emitter.a(reference);
        }
      });
    }
  }

  /**
   * Created on first use and kept, so later calls return the same instance.
   */
  private h_2<c_2> firstRunSource() {
    if (firstRunSource == null) {
      firstRunSource = k
          .a.a.b.n.b(h_2.c(this::setFirstRunTimestamp));
    }

    return firstRunSource;
  }

  private Exception signInFailure() {
    return new Exception("Firebase sign in failed or did not happen");
  }

  /**
   * Reads this device's firstRunTimestamp and gives up after 10 seconds.
   */
  private h_2<com.google.firebase.database.a_2> fetchFirstRunTimestamp() {
    return k
        .a
        .a
        .b
        .n
        .b(f.a.b_2.a(getDevicesRef().h("firstRunTimestamp")))
        .n(10, TimeUnit.SECONDS, g.a.b0.a_2.a())
        .f(disposable -> a_2.a("fetchFirstRunTimestampFromDb: onSubscribe"))
        .e(error -> a_2.b(error, "fetchFirstRunTimestampFromDb: timed out (10 seconds)"))
        .d(() -> a_2.a("fetchFirstRunTimestampFromDb: afterTerminate"));
  }

  private c_2 getDevicesRef() {
    if (devicesNode != null) return devicesNode;

    // Cached after the first call, so the android id is read once per instance.
    return devicesNode = getAppRef().h("devices").h(deviceInfo.getAndroidId());
  }

  private c_2 getAppRef() {
    if (appNode != null) return appNode;

    return appNode = database.f().h(environment);
  }

  private c_2 getServerOffsetRef() {
    return database.g(".info/serverTimeOffset");
  }

  private void configureDatabase() {
    if (isDevelopment()) {
      this.database.i(j_2.DEBUG);
    }
    this.database.j(true);

    // The flag set on the device node depends on whether prefs already hold a first-run timestamp.
    if (!this.prefs.hasFirstRunTimestamp()) {
      this.getDevicesRef().e(true);
    } else {
      this.getDevicesRef().e(false);
    }
  }

  /**
   * When the value is missing or null, the locally stored timestamp is used instead.
   */
  private u toStoredTimestamp(com.google.firebase.database.a_2 snapshot) {
    if (snapshot.a()) {
      Long timestamp = snapshot.d(Long.class);
      if (timestamp != null) return g.a.q.r(timestamp);
    }

    return g.a.q.r(prefs.getFirstRunTimestamp());
  }

  private Long saveTimestamp(Long timestamp) {
    prefs.setFirstRunTimestamp(timestamp);

    return timestamp;
  }

  public Long recordTimestamp(Long timestamp) {
    saveTimestamp(timestamp);

    return timestamp;
  }

  /**
   * Caches the raw offset, then returns local time shifted by it. For example, an offset of -500
   * gives now minus 500 ms.
   */
  private Long computeServerTime(Long offset) {
    prefs.setServerTimeOffset(offset);

    return System.currentTimeMillis() + offset;
  }

  /**
   * The written reference is ignored; the value is read back from the database.
   */
  private l_2 fetchFirstRun(c_2 firstRunNode) {
    return fetchFirstRunTimestamp();
  }

  private void onFetchStart(g.a.w.b_2 disposable) {
    prefs.setFirstRunFetchDone(false);
  }

  private void onFetchEnd() {
    prefs.setFirstRunFetchDone(true);
  }

  private Long getLocalTimestamp() {
    return prefs.hasFirstRunTimestamp() ? prefs.getFirstRunTimestamp() : null;
  }

  /**
   * Starts with a read of the existing value, then brings in the write-then-read source built by
   * firstRunSource.
   */
  private u fetchFirstRunForUser(g_2 user) {
    return fetchFirstRunTimestamp()
      .l(firstRunSource().h(this::fetchFirstRun))
      .r();
  }

  private Long getCachedServerOffset() {
    return prefs.hasServerTimeOffset() ? prefs.getServerTimeOffset() : null;
  }

  private g.a.u fetchServerOffset(g_2 user) {
    return f.a.b_2
      .a(getServerOffsetRef())
      .r()
      .z(10, java.util.concurrent.TimeUnit.SECONDS, g.a.b0.a_2.a())
      .k(disposable -> a_2.a("fetchServerTimestamp: onSubscribe"))
      .j(error -> a_2.b(error, "fetchServerTimestamp: timed out (10 seconds)"))
      .i(() -> a_2.a("fetchServerTimestamp: afterTerminate"));
  }

  public g.a.q<g_2> authUserStream() {
    if (authUserSource == null) {
      authUserSource =
        k
          .a
          .a
          .b
          .n
          .c(
            h_2.i(auth::c).m(
              f.a.a_2.a(auth)
                .r()
                .s(d_2::m)
            )
          );
    }

    return authUserSource;
  }

  /**
   * Starts with the locally stored timestamp, then the per-user remote read on the io scheduler.
   * Every emitted value is saved through TimestampMapper, and onFetchStart and onFetchEnd mark the
   * fetch state in prefs.
   */
  public g.a.q<Long> timestamps() {
    if (timestampSource == null) {
      timestampSource =
        k
          .a
          .a
          .b
          .n
          .c(
            h_2
              .i(this::getLocalTimestamp)
              .m(
                authUserStream()
                  .y(g.a.b0.a_2.b())
                  .o(this::fetchFirstRunForUser)
                  .o(this::toStoredTimestamp)
              )
              .t(g.a.v.b.a_2.a())
              .s(new TimestampMapper(this))
              .k(this::onFetchStart)
              .i(this::onFetchEnd)
          );
    }

    return timestampSource;
  }

  /**
   * Emits absolute server times, not offsets: computeServerTime adds each offset to the current
   * clock.
   */
  public g.a.q<Long> serverOffsets() {
    if (offsetSource == null) {
      offsetSource =
        k
          .a
          .a
          .b
          .n
          .c(
            h_2
              .i(this::getCachedServerOffset)
              .m(
                authUserStream()
                  .y(g.a.b0.a_2.b())
                  .o(this::fetchServerOffset)
                  .o(snapshot -> {
                    // A missing or null offset falls back to the same constant the next step uses.
                    if (snapshot.a()) {
                      Long offset = snapshot.d(Long.class);
                      if (offset != null) return g.a.q.r(offset);
                    }

                    // Fallback offset when the server gives none
                    return g.a.q.r(-3723004L);
                  })
                  .u(g.a.q.r(-3723004L))
              )
              .t(g.a.v.b.a_2.a())
              .s(this::computeServerTime)
          );
    }

    return offsetSource;
  }
}
