// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served by the
// registry): the value read from a location of the stand-in database.
package com.google.firebase.database;

public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  public boolean exists() {
    return value != null;
  }

  /** The value as the given type; whole numbers are read as Long. */
  public <T> T getValue(Class<T> valueType) {
    if (valueType == Long.class && value instanceof Number) {
      return valueType.cast(((Number) value).longValue());
    }
    return valueType.cast(value);
  }
}
