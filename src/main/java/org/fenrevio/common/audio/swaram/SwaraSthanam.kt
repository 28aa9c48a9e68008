package org.fenrevio.common.audio.swaram

import android.text.SpannableString
import android.text.Spanned
import android.text.style.SubscriptSpan

/** A swara position the tambura's first string can take; id is what the patch is sent. */
enum class SwaraSthanam(val id: String) {
    PA("PA"),
    MA1("MA1"),
    SA("SA"),
    NI3("NI3");

    /** The swara as it is written: "Pa", "Ma" with a subscript 1, "Sa", "Ni" with a subscript 3. */
    fun toSpannableString(): SpannableString {
        val letters = id.takeWhile { it.isLetter() }
        val text = SpannableString(letters.take(1) + letters.drop(1).lowercase() + id.drop(letters.length))
        if (letters.length < id.length) {
            text.setSpan(SubscriptSpan(), letters.length, id.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
