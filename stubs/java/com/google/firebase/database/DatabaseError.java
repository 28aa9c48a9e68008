// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served by the
// registry): why a database operation failed.
package com.google.firebase.database;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
