package org.fenrevio.common.components.ragasiyam

/**
 * Asks premium users for feedback. (Smallest version for the presenter; the premium area owns
 * the full one.)
 */
interface PremiumFeedback {
    fun show(homepageUrlId: Int)
}
