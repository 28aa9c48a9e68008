package core.android.app.util

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {

    /** Shows the toolbar's up arrow and runs [onNavigate] when it is pressed. */
    @JvmStatic
    fun setUp(toolbar: Toolbar, actionBar: ActionBar?, onNavigate: () -> Unit) {
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigate() }
    }
}
