package core.android.app.util;

public final class TextHelper {

  private TextHelper() {}

  /** Sets a value apart in plain text, where no span can emphasize it: "+07" gives "(+07)". */
  public static String decorate(String text) {
    return "(" + text + ")";
  }
}
