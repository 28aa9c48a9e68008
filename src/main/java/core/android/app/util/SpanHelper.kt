package core.android.app.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/** Smallest version (client helper, for TuningViewModel) of the maker's helper: bolds a range. */
object SpanHelper {
    @JvmStatic
    fun emphasize(builder: SpannableStringBuilder, start: Int, end: Int) {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
