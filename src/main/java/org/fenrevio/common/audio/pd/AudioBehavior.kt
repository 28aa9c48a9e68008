package org.fenrevio.common.audio.pd

/** How the app uses audio: DYNAMIC makes the Oboe engine use a pooled stream. */
enum class AudioBehavior {
    STATIC, DYNAMIC
}
