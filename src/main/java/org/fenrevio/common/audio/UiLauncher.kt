package org.fenrevio.common.audio

/**
 * The app screen's presenter as the audio module sees it (the audio settings dialog's launch
 * button). The app's presenter (MainPresenter) extends it.
 */
abstract class UiLauncher {
    abstract fun openFromAudioSettings()
}
