// Stand-in for com.google.firebase.database.ServerValue (firebase-database is not served by the
// registry): a placeholder the stand-in database replaces with its current time when writing it.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
  public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
