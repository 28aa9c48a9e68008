// Stand-in for com.google.firebase.database.Logger (firebase-database is not served by the
// registry): the log levels the app can ask for.
package com.google.firebase.database;

public interface Logger {
  enum Level {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
  }
}
