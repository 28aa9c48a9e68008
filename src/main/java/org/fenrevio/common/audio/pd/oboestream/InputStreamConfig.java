/*
 * Singleton holding the input stream's settings: the shared base fields plus the input preset,
 * which is VoiceRecognition until code in this package sets it.
 */
package org.fenrevio.common.audio.pd.oboestream;

/** The engine's input stream settings. */
public final class InputStreamConfig extends AudioStreamConfig {
    private static final InputStreamConfig instance = new InputStreamConfig();
    InputPreset inputPreset = InputPreset.VoiceRecognition;

    private InputStreamConfig() {
        super("Input");
    }

    public static InputStreamConfig getInstance() {
        return instance;
    }

    public InputPreset getInputPreset() { return inputPreset; }
}
