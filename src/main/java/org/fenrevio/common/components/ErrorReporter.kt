package org.fenrevio.common.components

/** Smallest version (client helper) of the foundation's ErrorReporter: logs a non-fatal error. */
object ErrorReporter {
    @JvmStatic
    fun reportNonFatal(throwable: Throwable, message: String) {
        timber.log.Timber.e(throwable, message)
    }
}
