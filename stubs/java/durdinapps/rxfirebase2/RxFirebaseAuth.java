// Stand-in for durdinapps.rxfirebase2.RxFirebaseAuth (RxFirebase2 is not served by the registry):
// the sign-in of the FirebaseAuth stand-in as a Maybe.
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.Maybe;

public class RxFirebaseAuth {
  /** Emits the sign-in result, or fails with the sign-in's exception. */
  public static Maybe<AuthResult> signInAnonymously(final FirebaseAuth firebaseAuth) {
    return Maybe.create(emitter -> firebaseAuth.signInAnonymously().addOnCompleteListener(task -> {
      if (task.isSuccessful()) emitter.onSuccess(task.getResult());
      else emitter.onError(task.getException());
    }));
  }
}
