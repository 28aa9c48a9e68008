package org.fenrevio.common.audio.tambura

/** The tambura's events on the audio bus, posted by TamburaPlaybackController from the patch's bangs. */
object TamburaBeingTuned

object TamburaReady

object TamburaPlayingKambi1

object TamburaPlayingKambi2

object TamburaPlayingKambi3

object TamburaPlayingKambi4

object TamburaPlaybackStarted

object TamburaPlaybackStopped
