/*
 * Supplies the device's first-run timestamp and an estimate of server time, each cached in
 * AppInstanceJournal and otherwise fetched from Firebase Realtime Database under a "development"
 * or "production" root. timestamps() uses the stored first-run time if there is one. Otherwise it
 * gets a Firebase user (current or anonymous) and reads devices/<androidId>/firstRunTimestamp. If
 * that node is empty it writes the server timestamp there, reads it back and stores it locally.
 * serverOffsets() prefers a cached offset, else reads .info/serverTimeOffset, and emits device
 * time plus offset.
 */
package org.fenrevio.common.components.cloud;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;
import com.google.firebase.database.ServerValue;

import common.android.base.utils.RxUtils;

import durdinapps.rxfirebase2.RxFirebaseAuth;
import durdinapps.rxfirebase2.RxFirebaseDatabase;
import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import util.logging.DebugLog;

import org.fenrevio.common.components.util.DeviceInfo;
import org.fenrevio.common.components.localstorage.AppInstanceJournal;

public abstract class CloudClock {
  private final FirebaseAuth auth;
  private final FirebaseDatabase database;
  private final DeviceInfo deviceInfo;
  private final AppInstanceJournal prefs;

  private final boolean development;
  private final String environment;
  /**
   * The stream fields below are built on first request and kept; null means not yet built.
   */
  private Single<FirebaseUser> authUserSource;
  private Single<Long> offsetSource;
  private DatabaseReference appNode;
  private DatabaseReference devicesNode;
  private Maybe<DatabaseReference> firstRunSource;
  private Single<Long> timestampSource;

  protected boolean isDevelopment() {
    return development;
  }

  public CloudClock(FirebaseAuth auth, FirebaseDatabase database, DeviceInfo deviceInfo,
      AppInstanceJournal prefs, boolean development) {
    // isDevelopment() runs while the constructor is executing: the flag is assigned first.
    this.development = development;
    // This name becomes the top-level database child under which getAppRef roots every app path.
    this.environment = isDevelopment() ? "development" : "production";
    this.auth = auth;
    this.database = database;
    this.deviceInfo = deviceInfo;
    this.prefs = prefs;

    if (this.isDevelopment()) {
      DebugLog.enable();
    }

    // Runs after all fields are set, since it reads prefs and deviceInfo; it calls
    // setPersistenceEnabled before any reference is created, which Firebase requires of a database
    // instance.
    this.configureDatabase();
  }

  /**
   * Body of the Maybe from firstRunSource: with no signed-in user it fails with signInFailure;
   * otherwise it writes both entries relative to the environment root, e.g.
   * production/devices/<androidId>/firstRunTimestamp, and succeeds with the reference the callback
   * reports.
   */
  private void setFirstRunTimestamp(final MaybeEmitter<DatabaseReference> emitter) {
    FirebaseUser user = auth.getCurrentUser();

    if (user == null) {
      emitter.onError(signInFailure());
    } else {
      Map<String, Object> updates = new HashMap<>();
      updates.put("users/" + user.getUid() + "/android_id", deviceInfo.getAndroidId());
      // ServerValue.TIMESTAMP is a placeholder the server replaces with its own time in
      // milliseconds, so the stored value does not depend on the device clock.
      updates.put("devices/" + deviceInfo.getAndroidId() + "/firstRunTimestamp",
        ServerValue.TIMESTAMP);

      // A multi-path updateChildren is applied atomically, so the user-to-device link and the
      // first-run time are written together or not at all.
      getAppRef().updateChildren(updates, (error, reference) -> {
        if (error != null) {
          Timber.e("setFirstRunTimestampInDb: error");
          emitter.onError(new RxFirebaseDataException(error));
        } else {
          Timber.d("setFirstRunTimestampInDb: success");
          emitter.onSuccess(reference);
        }
      });
    }
  }

  /**
   * Keeps one Maybe instance, but Maybe.create runs setFirstRunTimestamp again for each
   * subscriber, so each subscription issues a new write.
   */
  private Maybe<DatabaseReference> firstRunSource() {
    if (firstRunSource == null) {
      firstRunSource = RxUtils
          .logErrors(Maybe.create(this::setFirstRunTimestamp));
    }

    return firstRunSource;
  }

  private Exception signInFailure() {
    return new Exception("Firebase sign in failed or did not happen");
  }

  /**
   * Reads the first-run node once and fails with a TimeoutException when no result arrives within
   * 10 seconds on the computation scheduler.
   */
  private Maybe<DataSnapshot> fetchFirstRunTimestamp() {
    return RxUtils
        .logErrors(RxFirebaseDatabase.observeSingleValueEvent(getDevicesRef().child("firstRunTimestamp")))
        .timeout(10, TimeUnit.SECONDS, Schedulers.computation())
        .doOnSubscribe(disposable -> Timber.d("fetchFirstRunTimestampFromDb: onSubscribe"))
        .doOnError(error -> Timber.e(error, "fetchFirstRunTimestampFromDb: timed out (10 seconds)"))
        .doAfterTerminate(() -> Timber.d("fetchFirstRunTimestampFromDb: afterTerminate"));
  }

  /**
   * Cached reference to <environment>/devices/<androidId>; the Android ID is read only on the
   * first call.
   */
  private DatabaseReference getDevicesRef() {
    if (devicesNode != null) return devicesNode;

    return devicesNode = getAppRef().child("devices").child(deviceInfo.getAndroidId());
  }

  private DatabaseReference getAppRef() {
    if (appNode != null) return appNode;

    return appNode = database.getReference().child(environment);
  }

  private DatabaseReference getServerOffsetRef() {
    // A Firebase special location holding the estimated server clock minus the local clock in
    // milliseconds; it is absolute, not under the environment root.
    return database.getReference(".info/serverTimeOffset");
  }

  private void configureDatabase() {
    if (isDevelopment()) {
      this.database.setLogLevel(Logger.Level.DEBUG);
    }
    this.database.setPersistenceEnabled(true);

    // Keeps this device's node synced only while no first-run timestamp is stored locally.
    if (!this.prefs.hasFirstRunTimestamp()) {
      this.getDevicesRef().keepSynced(true);
    } else {
      this.getDevicesRef().keepSynced(false);
    }
  }

  /**
   * Prefers the value read from the database; when the snapshot is missing or holds no Long, falls
   * back to whatever the journal holds.
   */
  private SingleSource<Long> toStoredTimestamp(DataSnapshot snapshot) {
    if (snapshot.exists()) {
      Long timestamp = snapshot.getValue(Long.class);
      if (timestamp != null) return Single.just(timestamp);
    }

    return Single.just(prefs.getFirstRunTimestamp());
  }

  private Long saveTimestamp(Long timestamp) {
    prefs.setFirstRunTimestamp(timestamp);

    return timestamp;
  }

  /**
   * Called by TimestampMapper to persist each emitted first-run timestamp.
   */
  public Long recordTimestamp(Long timestamp) {
    saveTimestamp(timestamp);

    return timestamp;
  }

  /**
   * Stores the offset and turns it into a time estimate: offset 1500 with a device clock of
   * 1,000,000 ms gives 1,001,500; a negative offset gives an earlier time.
   */
  private Long computeServerTime(Long offset) {
    prefs.setServerTimeOffset(offset);

    return System.currentTimeMillis() + offset;
  }

  /**
   * Ignores the written reference and reads the node again, so the caller gets the number the
   * server stored in place of ServerValue.TIMESTAMP.
   */
  private MaybeSource<DataSnapshot> fetchFirstRun(DatabaseReference firstRunNode) {
    return fetchFirstRunTimestamp();
  }

  /**
   * With onFetchEnd, brackets a timestamps() subscription: the journal flag is false while it runs
   * and true after success or error.
   */
  private void onFetchStart(Disposable disposable) {
    prefs.setFirstRunFetchDone(false);
  }

  private void onFetchEnd() {
    prefs.setFirstRunFetchDone(true);
  }

  /**
   * Returns null when nothing is stored, which makes Maybe.fromCallable complete empty and
   * triggers the remote fetch.
   */
  private Long getLocalTimestamp() {
    return prefs.hasFirstRunTimestamp() ? prefs.getFirstRunTimestamp() : null;
  }

  /**
   * Tries the existing node first and writes the first-run entry only when that read is empty;
   * toSingle fails with NoSuchElementException if the second read is empty too.
   */
  private SingleSource<DataSnapshot> fetchFirstRunForUser(FirebaseUser user) {
    return fetchFirstRunTimestamp()
      .switchIfEmpty(firstRunSource().flatMap(this::fetchFirstRun))
      .toSingle();
  }

  /**
   * Null when no offset is cached, sending serverOffsets to the network read.
   */
  private Long getCachedServerOffset() {
    return prefs.hasServerTimeOffset() ? prefs.getServerTimeOffset() : null;
  }

  /**
   * The user argument only orders this read after authentication; it times out after 10 seconds
   * like the first-run read.
   */
  private SingleSource<DataSnapshot> fetchServerOffset(FirebaseUser user) {
    return RxFirebaseDatabase
      .observeSingleValueEvent(getServerOffsetRef())
      .toSingle()
      .timeout(10, java.util.concurrent.TimeUnit.SECONDS, Schedulers.computation())
      .doOnSubscribe(disposable -> Timber.d("fetchServerTimestamp: onSubscribe"))
      .doOnError(error -> Timber.e(error, "fetchServerTimestamp: timed out (10 seconds)"))
      .doAfterTerminate(() -> Timber.d("fetchServerTimestamp: afterTerminate"));
  }

  /**
   * Maybe.fromCallable completes empty when getCurrentUser returns null, and only then is an
   * anonymous sign-in started and its user emitted.
   */
  public Single<FirebaseUser> authUserStream() {
    if (authUserSource == null) {
      authUserSource =
        RxUtils
          .logErrors(
            Maybe.fromCallable(auth::getCurrentUser).switchIfEmpty(
              RxFirebaseAuth.signInAnonymously(auth)
                .toSingle()
                .map(AuthResult::getUser)
            )
          );
    }

    return authUserSource;
  }

  /**
   * Local value first; otherwise the auth and fetch chain runs on the io scheduler. Results move
   * to the main thread before TimestampMapper writes them to the journal, so later subscriptions
   * find the local value and skip the network.
   */
  public Single<Long> timestamps() {
    if (timestampSource == null) {
      timestampSource =
        RxUtils
          .logErrors(
            Maybe
              .fromCallable(this::getLocalTimestamp)
              .switchIfEmpty(
                authUserStream()
                  .subscribeOn(Schedulers.io())
                  .flatMap(this::fetchFirstRunForUser)
                  .flatMap(this::toStoredTimestamp)
              )
              .observeOn(AndroidSchedulers.mainThread())
              .map(new TimestampMapper(this))
              .doOnSubscribe(this::onFetchStart)
              .doAfterTerminate(this::onFetchEnd)
          );
    }

    return timestampSource;
  }

  /**
   * Emits an estimated server time, not the raw offset: cached and fetched offsets both pass
   * through computeServerTime, which also stores the offset.
   */
  public Single<Long> serverOffsets() {
    if (offsetSource == null) {
      offsetSource =
        RxUtils
          .logErrors(
            Maybe
              .fromCallable(this::getCachedServerOffset)
              .switchIfEmpty(
                authUserStream()
                  .subscribeOn(Schedulers.io())
                  .flatMap(this::fetchServerOffset)
                  .flatMap(snapshot -> {
                    // Missing or non-Long values take the fixed fallback, and the following
                    // onErrorResumeNext gives the same value on sign-in, read or timeout failure,
                    // so the remote branch always yields an offset.
                    if (snapshot.exists()) {
                      Long offset = snapshot.getValue(Long.class);
                      if (offset != null) return Single.just(offset);
                    }

                    // Fallback offset when the server gives none
                    return Single.just(-3723004L);
                  })
                  .onErrorResumeNext(Single.just(-3723004L))
              )
              .observeOn(AndroidSchedulers.mainThread())
              .map(this::computeServerTime)
          );
    }

    return offsetSource;
  }
}
