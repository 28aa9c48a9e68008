/*
 * Builds the launch intents for promo notifications: subclasses name the target activities, and
 * each public method wraps one of them in a fresh top-clearing intent. getIntent picks the
 * activity by promo type and attaches the extras from the overridable createExtras. The premium
 * paths add a fixed pair of flags that turn promos off and ask for the premium dialog, set on
 * either an Intent or a Bundle.
 */
package org.fenrevio.common.components.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class NotificationRouter
{
    abstract fun getActivityFor(type: String?): Class<out Activity>

    abstract val premiumActivity: java.lang.Class<out Activity>

    abstract val actionActivity: Class<out ActionActivity>

    abstract val defaultActivity: Class<out Activity>

    abstract val mainActivity: Class<out Activity>

    private fun createIntent(
        context: Context,
        activity: java.lang.Class<out Activity>
    ): Intent {
        // The application context is not an Activity, so NEW_TASK is required to start from it;
        // CLEAR_TOP closes the activities above the target if it is already in the task.
        val intent = Intent(context.applicationContext, activity)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK


        return intent
    }

    private fun addPromoExtras(intent: Intent) {
        intent.putExtra("allow_promo", false)
        intent.putExtra("show_premium_dialog", true)
    }

    private fun addPromoBundleExtras(bundle: Bundle) {
        bundle.putBoolean("allow_promo", false)
        bundle.putBoolean("show_premium_dialog", true)
    }

    open fun createExtras(type: String?, artworkUrl: String?): Bundle {

        val extras = Bundle()

        // Only the "premium" type gets extras, so any other type opens its activity with an empty
        // bundle.
        if (type == "premium") {
            addPromoBundleExtras(extras)
        }

        return extras
    }

    /** The intent a promo of this type opens, with its extras. */
    fun getIntent(context: Context, type: String?, data: String?): Intent {
        val intent = createIntent(context, getActivityFor(type))
        intent.putExtras(createExtras(type, data))
        return intent
    }

    open fun getDefaultIntent(context: Context): Intent {
        return createIntent(context.applicationContext, defaultActivity)
    }

    open fun getPremiumIntent(context: Context): Intent {
        val intent = createIntent(context.applicationContext, premiumActivity)
        addPromoExtras(intent)
        return intent
    }

}
