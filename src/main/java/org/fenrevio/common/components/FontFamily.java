/*
 * Each constant carries the font family name string that getFamilyName returns, fixed when the
 * constant is built.
 */
package org.fenrevio.common.components;

/** Font families the text spans name. */
public enum FontFamily {
    SANS_SERIF_LIGHT("sans-serif-light"),
    SERIF("serif");

    private final String familyName;

    FontFamily(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
