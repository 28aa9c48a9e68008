package org.fenrevio.common.components.appinfo

/**
 * Which app this is and which version of it runs.
 */
class AppInfo(val appSource: AppSource, val versionCode: Int, val versionName: String)
