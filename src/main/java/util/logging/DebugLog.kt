package util.logging

import timber.log.Timber

/** Debug log of one ready-made message. */
object DebugLog {
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
