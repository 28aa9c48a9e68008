// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by the registry):
// a plain sign-in that lets the app run. Anonymous sign-in gives a local user with a random id,
// kept for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) instance = new FirebaseAuth();
    return instance;
  }

  /** The signed-in user, or null before a sign-in. */
  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** Signs in as the current user if there is one, else as a new local user. */
  public synchronized Task<AuthResult> signInAnonymously() {
    if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString());
    final FirebaseUser user = currentUser;
    return Tasks.forResult(() -> user);
  }
}
