package app.util.bundle.text

import android.os.Bundle

/** A Bundle as text for logs and reports: {key=value, ...}, or "null". */
object BundleFormatter {
    @JvmStatic
    fun format(bundle: Bundle?): String =
        bundle?.keySet()?.joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" } ?: "null"
}
