package common.ui.text.span

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object IconSpans {

    /**
     * The text of [textId] with its placeholder (the text of [placeholderId]) drawn as the icon
     * [iconId], scaled by [iconScale] from its own size.
     */
    fun iconSpannable(context: Context, @StringRes textId: Int, @StringRes placeholderId: Int,
                      @DrawableRes iconId: Int, iconScale: Float = 1f): SpannableString {
        val text = SpannableString(context.getString(textId))
        val placeholder = context.getString(placeholderId)
        val start = text.indexOf(placeholder)
        val icon = ContextCompat.getDrawable(context, iconId)
        if (start >= 0 && icon != null) {
            icon.setBounds(0, 0, (icon.intrinsicWidth * iconScale).toInt(), (icon.intrinsicHeight * iconScale).toInt())
            text.setSpan(ImageSpan(icon), start, start + placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
