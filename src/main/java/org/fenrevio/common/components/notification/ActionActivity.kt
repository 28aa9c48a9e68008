package org.fenrevio.common.components.notification

import android.app.Activity

/** The activity a notification's action opens (NotificationRouter.actionActivity). */
open class ActionActivity : Activity()
