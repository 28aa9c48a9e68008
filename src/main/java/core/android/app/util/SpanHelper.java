package core.android.app.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public final class SpanHelper {

  private SpanHelper() {}

  /** Sets the text from start to end in bold. */
  public static void emphasize(SpannableStringBuilder text, int start, int end) {
    text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
