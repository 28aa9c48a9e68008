/*
 * Stand-in for libpd's org.puredata.android.io.PdAudio (libpd is not served by any registry, and
 * there is no audio device here): opens Pd's audio with the given parameters and starts and stops
 * its computation in PdBase; no samples are rendered.
 */
package org.puredata.android.io;

import android.content.Context;

import java.io.IOException;

import org.puredata.core.PdBase;

public final class PdAudio {

    private static boolean initialized;

    private PdAudio() {
    }

    /**
     * Opens audio; an unusable parameter (a rate the device cannot give, negative channel counts,
     * no ticks) throws IOException, as libpd's does when the device refuses them.
     */
    public static synchronized void initAudio(int sampleRate, int inChannels, int outChannels, int ticksPerBuffer, boolean restart)
            throws IOException {
        if (initialized && !restart) {
            return;
        }
        release();
        if (AudioParameters.suggestSampleRate() == -1) {
            throw new IllegalStateException("AudioParameters.init was not called");
        }
        if (ticksPerBuffer <= 0 || PdBase.openAudio(sampleRate, inChannels, outChannels) != 0) {
            throw new IOException("unable to open audio: " + sampleRate + " Hz, " + inChannels + " in, " + outChannels + " out");
        }
        initialized = true;
    }

    public static synchronized void startAudio(Context context) {
        if (!initialized) {
            throw new IllegalStateException("audio not initialized");
        }
        PdBase.computeAudio(true);
    }

    public static synchronized void release() {
        PdBase.closeAudio();
        initialized = false;
    }
}
