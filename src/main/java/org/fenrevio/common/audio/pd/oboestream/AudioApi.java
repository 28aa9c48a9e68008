package org.fenrevio.common.audio.pd.oboestream;

/** Oboe's audio API, with the values the native engine takes (SWIG enum). */
public enum AudioApi {
    Unspecified(0),
    OpenSLES(1),
    AAudio(2);

    private final int swigValue;

    AudioApi(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int getSwigValue() {
        return swigValue;
    }

    public static AudioApi swigToEnum(int swigValue) {
        for (AudioApi value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + AudioApi.class + " with value " + swigValue);
    }
}
