package org.fenrevio.common.components.config

/**
 * Per promo type: days to wait (initialDelay), uses to wait (repeatDelay) and days to snooze
 * (maxTimes). Unset values are 0.
 */
open class PromoConfig<T> {
    private val waitDays = mutableMapOf<T, Int>()
    private val waitUses = mutableMapOf<T, Int>()
    private val snoozeDays = mutableMapOf<T, Int>()

    fun setWaitDays(type: T, days: Int) { waitDays[type] = days }

    fun setWaitUses(type: T, uses: Int) { waitUses[type] = uses }

    fun setSnoozeDays(type: T, days: Int) { snoozeDays[type] = days }

    fun initialDelay(type: T): Int = waitDays[type] ?: 0

    fun repeatDelay(type: T): Int = waitUses[type] ?: 0

    fun maxTimes(type: T): Int = snoozeDays[type] ?: 0
}
