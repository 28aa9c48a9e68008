package org.fenrevio.common.components.ragasiyam

/**
 * Indicates the premium status of the user.
 */
enum class UserTier {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    FREE,
    TRIAL,
    PREMIUM
}
