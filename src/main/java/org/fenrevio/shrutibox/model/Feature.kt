/*
 * Names the features that the promo, billing, trial and notification types take as their type
 * argument.
 */
package org.fenrevio.shrutibox.model

enum class Feature {
    Rating,
    Shruti,
    Sadhakam,
    PremiumOffer,
    Premium
}
