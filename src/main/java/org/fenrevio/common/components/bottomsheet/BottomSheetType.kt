package org.fenrevio.common.components.bottomsheet

/**
 * The persistent bottom sheets that BottomSheetManager shows, keyed by name.
 */
enum class BottomSheetType {
    FETCHING_IN_PROGRESS,
    CONNECT_TO_INTERNET,
    TRIAL_STATUS
}
