/*
 * Callbacks reporting the first audio initialisation attempt and the outcome of the fallback
 * retries.
 */
package org.fenrevio.common.audio.pd;

public interface PdAudioListener {
	void onRetrySuccess(int samplerate, int inputChannels, int outputChannels);

	/**
	 * Called once every rate and attempt has failed, with -1 as samplerate.
	 */
	void onRetryFailure(int samplerate, int inputChannels, int outputChannels);

	void onInitSuccess(int samplerate, int inputChannels, int outputChannels);

	void onInitFailure(int samplerate, int inputChannels, int outputChannels);
}
