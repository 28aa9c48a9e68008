package org.fenrevio.common.components.offer

import java.util.Date

/**
 * A discount of [percentage] percent that runs from its start to its end date. Stored as JSON in
 * the offer list, so the fields stay plain.
 */
class Offer private constructor(
    private val percentage: Int,
    private val startDate: Date?,
    private val endDate: Date?
) {
    fun percentage(): Int = percentage

    fun startDate(): Date? = startDate

    fun endDate(): Date? = endDate

    /** The null offer: no discount and no dates. */
    val isNullOffer: Boolean
        get() = percentage == 0 && startDate == null && endDate == null

    override fun equals(other: Any?): Boolean = other is Offer && other.percentage == percentage &&
            other.startDate == startDate && other.endDate == endDate

    override fun hashCode(): Int = (percentage * 31 + (startDate?.hashCode() ?: 0)) * 31 + (endDate?.hashCode() ?: 0)

    companion object {
        private val NULL_OFFER = Offer(0, null, null)

        @JvmStatic
        fun create(percentage: Int, startDate: Date, endDate: Date): Offer = Offer(percentage, startDate, endDate)

        @JvmStatic
        fun getNullOffer(): Offer = NULL_OFFER
    }
}
