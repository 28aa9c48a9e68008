// Stand-in for com.google.firebase.database.ValueEventListener (firebase-database is not served by
// the registry): receives the value read from a location.
package com.google.firebase.database;

public interface ValueEventListener {
  void onDataChange(DataSnapshot snapshot);

  void onCancelled(DatabaseError error);
}
