// Stand-in for com.google.firebase.database.Query (firebase-database is not served by the
// registry): a location of the stand-in database that can be read once.
package com.google.firebase.database;

public class Query {
  final FirebaseDatabase database;
  final String path;

  Query(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  /** Calls the listener once, on the main thread, with the value stored at this location then. */
  public void addListenerForSingleValueEvent(final ValueEventListener listener) {
    final DataSnapshot snapshot = new DataSnapshot(database.read(path));
    database.post(() -> listener.onDataChange(snapshot));
  }
}
