/*
 * Enum of Oboe's input presets, each paired with the integer the native engine takes; getSwigValue
 * gives that number and swigToEnum turns it back into a constant.
 */
package org.fenrevio.common.audio.pd.oboestream;

/** Oboe's input preset, with the values the native engine takes (SWIG enum). */
public enum InputPreset {
    Generic(1),
    Camcorder(5),
    VoiceRecognition(6),
    VoiceCommunication(7),
    Unprocessed(9),
    VoicePerformance(10);

    private final int swigValue;

    InputPreset(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int getSwigValue() {
        return swigValue;
    }

    /**
     * A linear search over the constants; a number that is not listed throws instead of returning
     * null.
     */
    public static InputPreset swigToEnum(int swigValue) {
        for (InputPreset value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + InputPreset.class + " with value " + swigValue);
    }
}
