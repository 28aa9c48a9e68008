/*
 * Immutable pairing of the startup audio channel settings with an audio behavior.
 */
package org.fenrevio.common.audio.pd

import org.fenrevio.common.audio.AudioChannelConfig

data class AppAudioConfig(val startupAudioParams: AudioChannelConfig, val behavior: AudioBehavior)
