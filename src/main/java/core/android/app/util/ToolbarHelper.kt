package core.android.app.util

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

/** Smallest version (client helper, for the kattai dialog) of the maker's helper: an up-navigation toolbar. */
object ToolbarHelper {
    @JvmStatic
    fun setUp(toolbar: Toolbar, actionBar: ActionBar?, onNavigation: () -> Unit) {
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigation() }
    }
}
