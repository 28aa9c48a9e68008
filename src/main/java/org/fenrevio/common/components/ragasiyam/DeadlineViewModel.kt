package org.fenrevio.common.components.ragasiyam

/**
 * Something the screens show with a deadline; while it runs, premium bought now lasts for ever.
 */
interface DeadlineViewModel {
    fun isForever(): Boolean
}
