package org.fenrevio.common.components.about;

/** The about screen's settings: whether the app runs in test mode. */
public class AboutSettings {
    private final boolean testMode;

    public AboutSettings(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
