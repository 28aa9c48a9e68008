package org.fenrevio.common.audio.pd

/** What the device says about its audio: whether its unprocessed input meets the CDD. */
data class DeviceAudioConfig(val unprocessedInputCDDCompliant: Boolean)
