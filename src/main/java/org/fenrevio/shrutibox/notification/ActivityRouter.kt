/*
 * Maps notification activity names to activity classes and adds extras read from a notification's
 * JSON data. "action" goes to ActionActivity, and every other name, including null and unknown
 * ones, resolves to TamburaActivity through the main or premium properties. createExtras starts
 * from the base class's extras and adds two booleans from the payload, but only for "tambura".
 */
package org.fenrevio.shrutibox.notification

import android.app.Activity
import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.shrutibox.tambura.TamburaActivity

class ActivityRouter : NotificationRouter() {
    override val actionActivity: Class<out ActionActivity> = ActionActivity::class.java

    override fun getActivityFor(activityName: String?): Class<out Activity> {
        return when (activityName) {
            "tambura" -> TamburaActivity::class.java
            "action" -> actionActivity
            "premium" -> premiumActivity
            else -> mainActivity
        }
    }

    // Adds tambura-specific flags from the JSON payload to the extras
    override fun createExtras(activityName: String?, data: String?): Bundle {
        val extras = super.createExtras(activityName, data)
        // Null or empty data skips parsing and returns the base extras unchanged.
        if (data.isNullOrEmpty()) {
            return extras
        }

        // Malformed JSON is reported as non-fatal together with the raw string, and the base
        // extras come back without the tambura flags.
        val json = try {
            JSONObject(data)
        } catch (e: JSONException) {
            ErrorReporter.reportNonFatal(e, data)
            return extras
        }

        when (activityName) {
            "tambura" -> {
                // Missing keys fall back to defaults: with data "{}" and the name "tambura",
                // allow_promo is true and show_premium_dialog is false.
                extras.putBoolean("allow_promo", json.optBoolean("allow_promo", true))
                extras.putBoolean("show_premium_dialog",
                        json.optBoolean("show_premium_dialog", false))
            }
        }
        return extras
    }

    override val mainActivity: Class<out Activity> = TamburaActivity::class.java

    override val defaultActivity: Class<out Activity> = TamburaActivity::class.java

    override val premiumActivity: Class<out Activity> = TamburaActivity::class.java
}
