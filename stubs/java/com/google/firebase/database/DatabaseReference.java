// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served by
// the registry): a path into the stand-in database, which writes there.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {
  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }

  DatabaseReference(FirebaseDatabase database, String path) {
    super(database, path);
  }

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
  }

  public void keepSynced(boolean keepSynced) {
    // the values live in this process and are always in step
  }

  /** Writes each value at its path below this location, then reports on the main thread. */
  public void updateChildren(Map<String, Object> update, final CompletionListener listener) {
    for (Map.Entry<String, Object> entry : update.entrySet()) {
      database.write(FirebaseDatabase.join(path, entry.getKey()), entry.getValue());
    }
    if (listener != null) database.post(() -> listener.onComplete(null, this));
  }
}
