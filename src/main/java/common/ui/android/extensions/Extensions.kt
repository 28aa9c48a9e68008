package common.ui.android.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun showFragment(fragmentManager: FragmentManager, fragment: DialogFragment, tag: String) =
    fragment.show(fragmentManager, tag)

fun dismissFragment(fragment: DialogFragment) = fragment.dismiss()

/** Shows the toolbar's up arrow and runs [onNavigate] when it is pressed. */
fun setUpNavigation(toolbar: Toolbar, actionBar: ActionBar?, onNavigate: () -> Unit) {
    actionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.setNavigationOnClickListener { onNavigate() }
}

/** The colour the current theme gives [attr], whether a colour value or a colour resource. */
@ColorInt
fun Context.themeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) value.data
    else ContextCompat.getColor(this, value.resourceId)
}
