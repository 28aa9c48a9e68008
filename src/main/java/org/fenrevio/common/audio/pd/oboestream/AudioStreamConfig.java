/*
 * Base for the engine's per-direction stream settings: a fixed stream name plus package-private
 * fields for the API, buffer and burst sizes and device id, read through public getters. Only code
 * in this package can write those fields.
 */
package org.fenrevio.common.audio.pd.oboestream;

/**
 * The settings of one of the engine's open streams. Invalid until the engine opens the stream.
 */
public abstract class AudioStreamConfig {
    private final String streamName;
    boolean valid;
    /**
     * Starts as Unspecified, just as the int fields start at zero.
     */
    AudioApi audioApi = AudioApi.Unspecified;
    int bufferCapacityInFrames;
    int bufferSizeInFrames;
    int framesPerBurst;
    int framesPerCallback;
    int deviceId;

    AudioStreamConfig(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamName() { return streamName; }

    public boolean isValid() { return valid; }

    public AudioApi getAudioApi() { return audioApi; }

    public int getBufferCapacityInFrames() { return bufferCapacityInFrames; }

    public int getBufferSizeInFrames() { return bufferSizeInFrames; }

    public int getFramesPerBurst() { return framesPerBurst; }

    public int getFramesPerCallback() { return framesPerCallback; }

    public int getDeviceId() { return deviceId; }
}
