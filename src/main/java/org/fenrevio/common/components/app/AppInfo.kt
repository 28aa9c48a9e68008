package org.fenrevio.common.components.app

/** Which app this is and its version. */
open class AppInfo(val appSource: AppSource, val versionCode: Int, val versionName: String)
