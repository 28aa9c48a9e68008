/*
 * Pairs a reminder date with an offer expiry and an info text that defaults to empty.
 */
package org.fenrevio.common.components.offer

import java.util.Date

data class OfferReminder @JvmOverloads constructor(val reminderDate: Date,
                         val offerExpiry: OfferScheduler.OfferExpiry,
                         val offerExpiryInfo: String = "")
