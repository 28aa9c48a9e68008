/*
 * Brings up a Pure Data instance for the app and relays messages in both directions. Construction
 * first configures audio, then unpacks the bundled externals zip and registers search paths, and
 * only then unpacks and opens the patch. IO failures are wrapped in a PdException tagged with the
 * stage that failed. Outgoing values are logged and sent through PdBase. Incoming values for names
 * registered with receive arrive through the shared dispatcher and are reposted as typed events on
 * the EventBus. The sample rate, audio glue, APIs and input preset actually in use are written
 * back into the shared PdConfig.
 */
package org.fenrevio.common.audio.pd;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.core.Logger;
import lombok.SneakyThrows;
import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.AppRaw;
import org.fenrevio.common.audio.AudioChannelConfig;
import org.puredata.android.io.AudioParameters;
import org.puredata.android.io.PdAudio;
import org.puredata.android.utils.PdUiDispatcher;
import org.puredata.core.PdBase;
import org.puredata.core.PdListener;

/**
 * Sets up Pd audio, loads the patch and externals, and forwards messages between the app and Pd.
 */
public class PdAudioCore implements PdAudioControl, PdListener {
	private final PdConfig config;
	private final Context context;
	/**
	 * Installed as the Pd receiver in initPd; receive attaches this object to it for each name, so
	 * incoming values reach the receive* callbacks.
	 */
	private final PdUiDispatcher dispatcher = new PdUiDispatcher();
	private final EventBus eventBus;
	/**
	 * Never null: setListener substitutes the no-op listener, so callbacks are invoked without
	 * null checks.
	 */
	private PdAudioListener listener = NO_OP_LISTENER;


	/**
	 * The listener is set before initPd so configureAudio's success and failure callbacks reach
	 * it. An IOException from the retry path escapes initPd and is also wrapped with the Init
	 * stage.
	 */
	@SneakyThrows
	public PdAudioCore(Context context, PdConfig config, PdAudioListener listener, EventBus pdSymbolEventBus) {
		this.context = context;
		this.config = config;
		setListener(listener);
		this.eventBus = pdSymbolEventBus;
		// Order matters: the search paths registered in initPd must exist before the patch opens,
		// so its objects can be resolved against them.
		try {
			initPd();
		} catch (IOException e) {
			throw new PdException(PdErrorStage.Init, e);
		}
		try {
			loadPatch();
		} catch (IOException e) {
			throw new PdException(PdErrorStage.LoadPatch, e);
		}
	}

	/**
	 * Releases only the audio side; the Pd instance and the loaded patch remain. destroy also
	 * releases PdBase.
	 */
	public void closeAudio() {
		PdAudio.release();
		Logger.log("Pd - Closed audio");
	}

	public void destroy() {
		PdAudio.release();
		PdBase.release();
		Logger.log("Pd - Destroyed");
	}

	private static final PdAudioListener NO_OP_LISTENER = new PdAudioListener() {
		@Override
		public void onInitFailure(int samplerate, int inputChannels, int outputChannels) {
			// No-op
		}

		@Override
		public void onInitSuccess(int samplerate, int inputChannels, int outputChannels) {
			// No-op
		}

		@Override
		public void onRetryFailure(int samplerate, int inputChannels, int outputChannels) {
			// No-op
		}

		@Override
		public void onRetrySuccess(int samplerate, int inputChannels, int outputChannels) {
			// No-op
		}
	};

	/**
	 * Unpacks every entry under outdir and returns the target file of each entry, including
	 * entries that were left untouched. Both callers pass overwrite true.
	 */
	private static List<File> extractZip(InputStream in, File outdir, boolean overwrite) throws IOException {
		int BUFFER = 2048;
		byte data[] = new byte[BUFFER];
		int count;
		ZipEntry entry;
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(in, BUFFER));
		List<File> files = new ArrayList<>();
		outdir.mkdirs();
		while ((entry = zis.getNextEntry()) != null) {
			File file = new File(outdir, entry.getName());
			// Comparing canonical paths rejects entries such as ones containing .. that would
			// resolve outside outdir; the whole extraction stops with a SecurityException.
			if (!file.getCanonicalPath().startsWith(outdir.getCanonicalPath())) {
				throw new SecurityException("Zip Path Traversal Vulnerability: " + "Zip entry " + entry.getName() + " has " + file.getCanonicalPath() + " as its target path. " + "But it should not be outside target dir " + outdir.getCanonicalPath());
			}
			files.add(file);
			// With overwrite false, an existing file or directory is kept as it is, but it still
			// appears in the returned list.
			if (overwrite || !file.exists()) {
				if (entry.isDirectory()) file.mkdirs();
				else {
					// Needed because a zip may list a file without a separate entry for its parent
					// directory.
					file.getParentFile().mkdirs();
					BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(file), BUFFER);
					while ((count = zis.read(data, 0, BUFFER)) > 0) {
						dest.write(data, 0, count);
					}
					dest.flush();
					dest.close();
				}
			}
		}
		zis.close();
		return files;
	}

	// Retries audio init with the given sample rate, then with the other of 44100/48000
	@SneakyThrows
	private void initAudioWithRetry(SampleRate sampleRate, int inputChannels, int outputChannels, int numTicks, boolean restart) {
		// The fallback is the other standard rate. For example, SR_48000 gives [48000, 44100], and
		// SR_44100 gives [44100, 48000]. The requested rate is tried again first, even though it
		// has just failed in configureAudio.
		List<SampleRate> sampleRates = Arrays.asList(sampleRate, sampleRate == SampleRate.SR_44100 ? SampleRate.SR_48000 : SampleRate.SR_44100);
		for (SampleRate sr : sampleRates) {
			// Up to 50 attempts per rate, each after a 10 ms pause, so two rates allow at most 100
			// attempts and about one second of sleeping before giving up.
			for (int i = 0; i < 50; i++) {
				try {
					Thread.sleep(10);
				} catch (Exception ignored) {
				}
				try {
					PdAudio.initAudio(sr.getHz(), inputChannels, outputChannels, numTicks, restart);
					// Records the rate that actually worked, which may be the fallback rather than
					// the override.
					config.setRunningSampleRate(sr);
					listener.onRetrySuccess(sr.getHz(), inputChannels, outputChannels);
					Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (retry success)", sr.getHz(), inputChannels, outputChannels);
					return;
				} catch (IOException e) {
					// Failures are swallowed until the last attempt at the last rate. Only then is
					// the listener told, with -1 as the rate, and the IOException rethrown.
					boolean isLastSampleRate = sr == sampleRates.get(sampleRates.size() - 1);
					boolean hasExceededMaxRetries = i == 49;
					if (isLastSampleRate && hasExceededMaxRetries) {
						listener.onRetryFailure(-1, inputChannels, outputChannels);
						throw e;
					}
				}
			}
		}
	}

	private void initPd() throws IOException {
		Logger.log("Pd - Initializing Pd");
		AudioParameters.init(context);
		AudioChannelConfig channelConfig = config.getAppAudioConfig().getStartupAudioParams();
		configureAudio(channelConfig);
		loadStandardExternals();
		PdBase.setReceiver(dispatcher);
		Logger.log("Pd - Initialized Pd");
	}

	private void loadPatch() throws IOException {
		Logger.log("Pd - Loading patch");
		File filesDir = context.getFilesDir();
		// The patch zip goes into the same directory as the externals, with overwrite on, so a
		// patch entry with the same name replaces an extracted external.
		extractZip(context.getResources().openRawResource(config.getPatchId()), filesDir, true);
		// getPatchFileName must name a file that the patch zip places relative to filesDir.
		PdBase.openPatch(new File(filesDir, config.getPatchFileName()).getAbsolutePath());
		Logger.log("Pd - Loaded patch");
	}

	private void loadStandardExternals() throws IOException {
		Logger.log("Pd - Loading standard externals");
		File filesDir = context.getFilesDir();
		Logger.log("Pd - filesDir %s", filesDir.getAbsolutePath());
		extractZip(context.getResources().openRawResource(AppRaw.standardExternals), filesDir, true);
		// Pd looks for externals both in the unpacked files directory and in the app's native
		// library directory.
		PdBase.addToSearchPath(filesDir.getAbsolutePath());
		String stdExternalsPath = context.getApplicationInfo().nativeLibraryDir;
		Logger.log("Pd - stdExternalsPath/nativeLibraryDir %s", stdExternalsPath);
		PdBase.addToSearchPath(stdExternalsPath);
		Logger.log("Pd - Loaded standard externals");
	}

	public void sendBoolean(String receiver, boolean value) {
		Logger.log("%s %b", receiver, value);
		// Pd carries numbers as floats, so true becomes 1 and false becomes 0.
		PdBase.sendFloat(receiver, value ? 1f : 0f);
	}

	public void sendFloat(String receiver, float value) {
		Logger.log("%s %.2f", receiver, value);
		PdBase.sendFloat(receiver, value);
	}

	@Override
	public void sendInt(String receiver, int value) {
		Logger.log("%s %d", receiver, value);
		// The int is widened to float, so magnitudes above 2^24 are rounded; for example, 16777217
		// arrives as 16777216.
		PdBase.sendFloat(receiver, value);
	}

	@Override
	public void sendBang(String receiver) {
		Logger.log("bang %s", receiver);
		PdBase.sendBang(receiver);
	}

	/**
	 * Pause and resume act on PdBase processing, while startAudio goes through PdAudio with the
	 * context.
	 */
	@Override
	public void pauseAudio() {
		PdBase.pauseAudio();
		Logger.log("Pd - Paused audio");
	}

	@Override
	public void resumeAudio() {
		PdBase.startAudio();
		Logger.log("Pd - Resumed audio");
	}

	@Override
	public void startAudio() {
		PdAudio.startAudio(context);
		Logger.log("Pd - Started audio");
	}

	@Override
	public void sendSymbol(String receiver, String symbol) {
		Logger.log("%s %s", receiver, symbol);
		PdBase.sendSymbol(receiver, symbol);
	}

	@Override
	public void sendMessage(String receiver, String action, float channelName, float value) {
		Logger.log("%s %s %.2f %.2f", receiver, action, channelName, value);
		PdBase.sendMessage(receiver, action, channelName, value);
	}

	public void sendMessageFloat(String receiver, String action, float value){
		Logger.log("%s %s %.2f", receiver, action, value);
		PdBase.sendMessage(receiver, action, value);
	}

	@Override
	public void receive(ArrayList<String> receiverNames) {
		Logger.log("Pd - Setting up receiver");
		for (String name : receiverNames) {
			// Each name gets this object as its listener on the shared dispatcher; calling this
			// again with the same name is not deduplicated here.
			dispatcher.addListener(name, this);
		}
	}

	@Override
	public void configureAudio(AudioChannelConfig channelConfig) {
		Logger.log("Pd - Configuring audio glue");
		SampleRate sampleRate = config.getSampleRateOverride();
		try {
			// The first attempt uses the configured override rate, 8 ticks per buffer, and restart
			// enabled.
			PdAudio.initAudio(sampleRate.getHz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels(), 8, true);
			config.setRunningSampleRate(sampleRate);
			listener.onInitSuccess(sampleRate.getHz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
			Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (success)", sampleRate.getHz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
		} catch (IOException ignored) {
			listener.onInitFailure(sampleRate.getHz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
			Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (failed)", sampleRate.getHz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
			initAudioWithRetry(sampleRate, channelConfig.getInputChannels(), channelConfig.getOutputChannels(), 8, true);
		} finally {
			// Runs whether initialisation succeeded or threw, so the running glue, APIs and preset
			// reflect what was requested even when audio did not come up.
			config.setRunningAudioGlue(config.getAudioGlueOverride());
			config.setRunningInputAudioApi(config.getInputAudioApi());
			config.setRunningOutputAudioApi(config.getOutputAudioApi());
			config.setRunningInputPreset(config.getInputPreset());
		}
		Logger.log("Pd - Configured audio glue");
	}

	/**
	 * Each receive callback logs the value and posts a matching event on the EventBus; list and
	 * message arguments are passed on unchanged.
	 */
	@Override
	public void receiveBang(String source) {
		Logger.log("received bang: %s", source);
		eventBus.post(new PdBangReceived(source));
	}

	@Override
	public void receiveFloat(String source, float x) {
		Logger.log("received float: %s=%f", source, x);
		eventBus.post(new PdFloatReceived(source, x));
	}

	@Override
	public void receiveList(String source, Object... args) {
		Logger.log("received list: %s", source);
		eventBus.post(new PdListReceived(source, args));
	}

	@Override
	public void receiveMessage(String source, String symbol, Object... args) {
		Logger.log("received message: %s=%s", source, symbol);
		eventBus.post(new PdMessageReceived(source, symbol, args));
	}

	@Override
	public void receiveSymbol(String source, String symbol) {
		Logger.log("received symbol: %s=%s", source, symbol);
		eventBus.post(new PdSymbolReceived(source, symbol));
	}

	public void setListener(PdAudioListener listener) {
		this.listener = listener == null ? NO_OP_LISTENER : listener;
	}
}
