package org.fenrevio.common.components.about;

/** What the about screen offers: the premium entry only where premium is supported. */
public class AboutSettings {
    private final boolean premiumSupported;

    public AboutSettings(boolean premiumSupported) {
        this.premiumSupported = premiumSupported;
    }

    public boolean isPremiumSupported() {
        return premiumSupported;
    }
}
