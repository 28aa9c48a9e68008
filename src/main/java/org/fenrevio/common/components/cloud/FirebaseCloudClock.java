package org.fenrevio.common.components.cloud;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.fenrevio.common.components.localstorage.AppInstanceJournal;
import org.fenrevio.common.components.util.DeviceInfo;

/**
 * The cloud clock on Firebase Auth and the Realtime Database, under the development or the
 * production node as the flag says.
 */
public class FirebaseCloudClock extends CloudClock {
  public FirebaseCloudClock(FirebaseAuth auth, FirebaseDatabase database, DeviceInfo deviceInfo,
      AppInstanceJournal prefs, boolean development) {
    super(auth, database, deviceInfo, prefs, development);
  }
}
