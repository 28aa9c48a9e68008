// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served by the
// registry): a signed-in local user, known by its id.
package com.google.firebase.auth;

public class FirebaseUser {
  private final String uid;

  FirebaseUser(String uid) {
    this.uid = uid;
  }

  public String getUid() {
    return uid;
  }
}
