package core.android.app.util

import androidx.fragment.app.DialogFragment

/** Smallest version (client helper, for the kattai dialog) of the maker's helper: closes a dialog fragment. */
object FragmentNavigation {
    @JvmStatic
    fun close(fragment: DialogFragment) {
        fragment.dismiss()
    }
}
