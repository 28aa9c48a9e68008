/*
 * Renders a Bundle's entries as one text line, in the order of its key set.
 */
package app.util.bundle.text;

import android.os.Bundle;

public final class BundleFormatter {

  private BundleFormatter() {}

  /** "{key=value, ...}", or "null" without a bundle. */
  public static String format(Bundle bundle) {
    if (bundle == null) {
      return "null";
    }
    StringBuilder text = new StringBuilder("{");
    for (String key : bundle.keySet()) {
      // A separator goes in only after an entry: an empty bundle gives "{}", and two entries give
      // "{a=1, b=2}".
      if (text.length() > 1) {
        text.append(", ");
      }
      text.append(key).append('=').append(bundle.get(key));
    }
    return text.append('}').toString();
  }
}
