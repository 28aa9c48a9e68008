// Stand-in for durdinapps.rxfirebase2.RxFirebaseDatabase (RxFirebase2 is not served by the
// registry): a single read of the FirebaseDatabase stand-in as a Maybe.
package durdinapps.rxfirebase2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;
import io.reactivex.Maybe;

public class RxFirebaseDatabase {
  /** Emits the value at the location if there is one, else completes empty. */
  public static Maybe<DataSnapshot> observeSingleValueEvent(final Query query) {
    return Maybe.create(emitter -> query.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) emitter.onSuccess(snapshot);
        else emitter.onComplete();
      }

      @Override
      public void onCancelled(DatabaseError error) {
        emitter.onError(new RxFirebaseDataException(error));
      }
    }));
  }
}
