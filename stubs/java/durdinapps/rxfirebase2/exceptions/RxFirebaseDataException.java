// Stand-in for durdinapps.rxfirebase2.exceptions.RxFirebaseDataException (RxFirebase2 is not
// served by the registry): a database error as an exception.
package durdinapps.rxfirebase2.exceptions;

import com.google.firebase.database.DatabaseError;

public class RxFirebaseDataException extends Exception {
  public RxFirebaseDataException(DatabaseError error) {
    super(error.getMessage());
  }
}
