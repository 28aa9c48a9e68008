/*
 * Stand-in for libpd's org.puredata.android.io.AudioParameters (libpd is not served by any
 * registry): reads the device's audio properties once, before PdAudio.initAudio.
 */
package org.puredata.android.io;

import android.content.Context;
import android.media.AudioManager;

public final class AudioParameters {

    private static int sampleRate = -1;

    private AudioParameters() {
    }

    public static synchronized void init(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String rate = audioManager == null ? null : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        sampleRate = rate == null ? 44100 : Integer.parseInt(rate);
    }

    /** The device's output sample rate, -1 before init. */
    static synchronized int suggestSampleRate() {
        return sampleRate;
    }
}
