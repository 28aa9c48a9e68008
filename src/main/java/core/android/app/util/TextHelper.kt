package core.android.app.util

/** Smallest version (client helper, for TuningViewModel) of the maker's helper: brackets a text. */
object TextHelper {
    @JvmStatic
    fun decorate(text: String): String = "($text)"
}
