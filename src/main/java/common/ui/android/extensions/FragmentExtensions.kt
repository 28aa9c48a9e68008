package common.ui.android.extensions

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under the tag unless one with that tag is already shown. */
fun showFragment(fm: FragmentManager, fragment: DialogFragment, tag: String) {
    if (fm.findFragmentByTag(tag) == null) {
        fragment.show(fm, tag)
    }
}

fun dismissFragment(fragment: DialogFragment) = fragment.dismissAllowingStateLoss()

/** Shows the toolbar's up button and runs onNavigate when it is tapped. */
fun setUpNavigation(toolbar: Toolbar, actionBar: ActionBar?, onNavigate: () -> Unit) {
    actionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.setNavigationOnClickListener { onNavigate() }
}
