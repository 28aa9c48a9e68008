package org.fenrevio.common.components.b0

/**
 * What a fetch of offers was prepared with, handed to OfferManager.onFetchPrepared.
 */
open class DeadlineHolder
