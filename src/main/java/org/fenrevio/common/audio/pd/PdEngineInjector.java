/*
 * Static helpers that write a settings view model and a UI launcher straight into an
 * AudioSettingsDialog's fields; each call only assigns.
 */
package org.fenrevio.common.audio.pd;

import org.fenrevio.common.audio.UiLauncher;

public final class PdEngineInjector {


    public static void injectSettings(AudioSettingsDialog target, AudioSettingsViewModel settings) {
        target.viewModel = settings;
    }

    public static void injectUiLauncher(AudioSettingsDialog target, UiLauncher uiLauncher) {
        target.uiLauncher = uiLauncher;
    }

}
