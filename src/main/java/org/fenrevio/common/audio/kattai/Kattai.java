/*
 * Lists the selectable kattai pitches, each with a unique key, a display label, a note name and a
 * gender. ONE to THREE are Male and FOUR to SEVEN are Female. Three extra Male constants reuse the
 * labels and notes of 6, 6½ and 7 for the lower octave. parse turns a stored or shortened key back
 * into a constant, and toString returns the label for display.
 */
package org.fenrevio.common.audio.kattai;

import org.fenrevio.common.audio.AppIds;

public enum Kattai {

    ONE("kattai_1", "1", "C", AppIds.kattai_1, Gender.Male),
    ONE_AND_HALF("kattai_1_5", "1½", "C#", AppIds.kattai_1_5, Gender.Male),
    TWO("kattai_2", "2", "D", AppIds.kattai_2, Gender.Male),
    TWO_AND_HALF("kattai_2_5", "2½", "D#", AppIds.kattai_2_5, Gender.Male),
    THREE("kattai_3", "3", "E", AppIds.kattai_3, Gender.Male),
    FOUR("kattai_4", "4", "F", AppIds.kattai_4, Gender.Female),
    FOUR_AND_HALF("kattai_4_5", "4½", "F#", AppIds.kattai_4_5, Gender.Female),
    FIVE("kattai_5", "5", "G", AppIds.kattai_5, Gender.Female),
    FIVE_AND_HALF("kattai_5_5", "5½", "G#", AppIds.kattai_5_5, Gender.Female),
    SIX("kattai_6", "6", "A", AppIds.kattai_6, Gender.Female),
    SIX_AND_HALF("kattai_6_5", "6½", "A#", AppIds.kattai_6_5, Gender.Female),
    SEVEN("kattai_7", "7", "B", AppIds.kattai_7, Gender.Female),

    // male octaves/lower notes
    SIX_LOW("kattai_6_low", "6", "A", AppIds.kattai_6, Gender.Male),
    /**
     * SIX_LOW, SIX_AND_HALF_LOW and SEVEN_LOW share their label and note with SIX, SIX_AND_HALF
     * and SEVEN. Only the key and the gender tell them apart, so a label cannot identify the
     * constant.
     */
    SIX_AND_HALF_LOW("kattai_6_5_low", "6½", "A#", AppIds.kattai_6_5, Gender.Male),
    SEVEN_LOW("kattai_7_low", "7", "B", AppIds.kattai_7, Gender.Male);

    /**
     * Unique per constant; findByKey matches on it.
     */
    private final String key;

    private final String label;

    private final String note;

    private final Gender gender;

    Kattai(String key, String label, String note, int iconId, Gender gender) {
        this.key = key;
        this.label = label;
        this.note = note;
        this.gender = gender;
    }

    /**
     * Tries the value as a full key first, then with the "kattai_" prefix added. For example,
     * "4_5" fails the first lookup and then matches "kattai_4_5", giving FOUR_AND_HALF. Unknown
     * values return null. The value must not be null, because findByKey calls equals on it.
     */
    public static Kattai parse(String value) {
        Kattai result = findByKey(value);
        if (result == null) {
            result = findByKey("kattai_" + value);
        }

        return result;
    }

    /**
     * Compares against each constant's key in declaration order and returns the first match, or
     * null if none matches.
     */
    private static Kattai findByKey(String key) {
        if (key.equals(ONE.getKey()))
            return ONE;
        if (key.equals(ONE_AND_HALF.getKey()))
            return ONE_AND_HALF;
        if (key.equals(TWO.getKey()))
            return TWO;
        if (key.equals(TWO_AND_HALF.getKey()))
            return TWO_AND_HALF;
        if (key.equals(THREE.getKey()))
            return THREE;
        if (key.equals(FOUR.getKey()))
            return FOUR;
        if (key.equals(FOUR_AND_HALF.getKey()))
            return FOUR_AND_HALF;
        if (key.equals(FIVE.getKey()))
            return FIVE;
        if (key.equals(FIVE_AND_HALF.getKey()))
            return FIVE_AND_HALF;
        if (key.equals(SIX.getKey()))
            return SIX;
        if (key.equals(SIX_AND_HALF.getKey()))
            return SIX_AND_HALF;
        if (key.equals(SEVEN.getKey()))
            return SEVEN;
        if (key.equals(SIX_LOW.getKey()))
            return SIX_LOW;
        if (key.equals(SIX_AND_HALF_LOW.getKey()))
            return SIX_AND_HALF_LOW;
        if (key.equals(SEVEN_LOW.getKey()))
            return SEVEN_LOW;

        return null;
    }

    public String getNote() {
        return note;
    }

    public String getKey() {
        return this.key;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Returns the label, such as "1½" or "6", so the low variants print the same as their normal
     * counterparts.
     */
    @Override
    public String toString() {
        return label;
    }

}
