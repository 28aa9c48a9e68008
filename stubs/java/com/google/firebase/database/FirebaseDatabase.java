// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served by
// the registry): a database held in this process that really stores and reads values as a tree of
// paths. Its server clock is the device clock, so ".info/serverTimeOffset" reads 0 and
// ServerValue.TIMESTAMP becomes the time of the write. Listeners are called on the main thread, as
// the real client calls them. Persistence and logging have nothing to do here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private final Map<String, Object> root = new HashMap<>();
  private final Handler mainThread = new Handler(Looper.getMainLooper());

  private FirebaseDatabase() {
    write(".info/serverTimeOffset", 0L);
  }

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) instance = new FirebaseDatabase();
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(this, "");
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path);
  }

  public void setLogLevel(Logger.Level logLevel) {
    // nothing is logged here
  }

  public void setPersistenceEnabled(boolean isEnabled) {
    // the values live in this process; there is no disk cache to enable
  }

  void post(Runnable callback) {
    mainThread.post(callback);
  }

  /** The value at path (a Long, String, Boolean or a Map of children), or null. */
  synchronized Object read(String path) {
    Object node = root;
    for (String key : segments(path)) {
      if (!(node instanceof Map)) return null;
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  /** Sets the value at path; ServerValue.TIMESTAMP becomes the server's current time. */
  @SuppressWarnings("unchecked")
  synchronized void write(String path, Object value) {
    if (ServerValue.TIMESTAMP.equals(value)) value = System.currentTimeMillis();
    String[] keys = segments(path);
    Map<String, Object> node = root;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = node.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new HashMap<String, Object>();
        node.put(keys[i], child);
      }
      node = (Map<String, Object>) child;
    }
    if (value == null) node.remove(keys[keys.length - 1]);
    else node.put(keys[keys.length - 1], value);
  }

  static String join(String parent, String child) {
    return parent.isEmpty() ? child : parent + "/" + child;
  }

  private static String[] segments(String path) {
    String trimmed = path.replaceAll("^/+|/+$", "");
    return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
  }
}
