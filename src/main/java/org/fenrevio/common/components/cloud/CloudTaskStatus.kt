package org.fenrevio.common.components.cloud

/** Where the fetch of offers and trial stands. */
enum class CloudTaskStatus {
    IN_PROGRESS,
    FAILED,
    SUCCEEDED
}
