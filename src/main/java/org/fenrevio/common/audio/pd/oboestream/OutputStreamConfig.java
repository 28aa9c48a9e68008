/*
 * Singleton holding the output stream's settings under the name "Output"; it adds nothing to the
 * base fields.
 */
package org.fenrevio.common.audio.pd.oboestream;

/** The engine's output stream settings. */
public final class OutputStreamConfig extends AudioStreamConfig {
    private static final OutputStreamConfig instance = new OutputStreamConfig();

    private OutputStreamConfig() {
        super("Output");
    }

    public static OutputStreamConfig getInstance() {
        return instance;
    }
}
