/*
 * Stand-in for libpd's org.puredata.core.PdBase (libpd is not served by any registry, and its
 * native Pd cannot run here). It runs the patches it opens: PdPatchFile reads the Pd text file and
 * builds its objects, and every message the app sends travels through them (receive, send,
 * trigger, bang, float, symbol and message boxes) to whatever the patch sends back. Messages that
 * reach a subscribed symbol go to the PdReceiver, as libpd's do. No DSP runs: audio is only a state
 * (open, computing) that PdAudio sets.
 */
package org.puredata.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PdBase {

    static {
        // As libpd does: the loader handler the app installed loads the native side first.
        PdBaseLoader.loaderHandler.load();
    }

    private static PdReceiver receiver;
    private static final Set<String> subscriptions = new HashSet<>();
    private static final Map<String, List<PdPatchFile.Receive>> bindings = new HashMap<>();
    private static final Map<Integer, PdPatchFile> patches = new LinkedHashMap<>();
    private static final List<String> searchPath = new ArrayList<>();
    private static int nextDollarZero = 1001;
    private static boolean audioOpen;
    private static boolean computing;

    private PdBase() {
    }

    public static synchronized void setReceiver(PdReceiver pdReceiver) {
        receiver = pdReceiver;
    }

    /** Messages sent to the symbol go to the receiver from now on. */
    public static synchronized int subscribe(String symbol) {
        subscriptions.add(symbol);
        return 0;
    }

    public static synchronized void addToSearchPath(String path) {
        searchPath.add(path);
    }

    /** Opens the patch file and returns its $0. */
    public static synchronized int openPatch(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("No such patch: " + path);
        }
        int dollarZero = nextDollarZero++;
        patches.put(dollarZero, PdPatchFile.read(file, dollarZero));
        return dollarZero;
    }

    public static synchronized int sendBang(String recv) {
        return send(recv, "bang");
    }

    public static synchronized int sendFloat(String recv, float x) {
        return send(recv, "float", x);
    }

    public static synchronized int sendSymbol(String recv, String sym) {
        return send(recv, "symbol", sym);
    }

    public static synchronized int sendMessage(String recv, String msg, Object... args) {
        Object[] atoms = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            atoms[i] = args[i] instanceof Number ? (Object) ((Number) args[i]).floatValue() : String.valueOf(args[i]);
        }
        return send(recv, msg, atoms);
    }

    /** The audio device (PdAudio) opened with these parameters. */
    public static synchronized int openAudio(int sampleRate, int inChannels, int outChannels) {
        audioOpen = sampleRate > 0 && inChannels >= 0 && outChannels >= 0;
        return audioOpen ? 0 : -1;
    }

    public static synchronized void closeAudio() {
        computing = false;
        audioOpen = false;
    }

    public static synchronized int computeAudio(boolean on) {
        if (on && !audioOpen) {
            return -1;
        }
        computing = on;
        return 0;
    }

    public static synchronized int startAudio() {
        return computeAudio(true);
    }

    public static synchronized int pauseAudio() {
        return computeAudio(false);
    }

    /**
     * Drops the receiver and the subscriptions and closes audio, as libpd does. The stand-in's Pd
     * instance ends with it, so the opened patches are closed too.
     */
    public static synchronized void release() {
        closeAudio();
        receiver = null;
        subscriptions.clear();
        patches.clear();
        bindings.clear();
    }

    static synchronized void bind(String symbol, PdPatchFile.Receive object) {
        List<PdPatchFile.Receive> list = bindings.get(symbol);
        if (list == null) {
            list = new ArrayList<>();
            bindings.put(symbol, list);
        }
        list.add(object);
    }

    static synchronized void unbind(String symbol, PdPatchFile.Receive object) {
        List<PdPatchFile.Receive> list = bindings.get(symbol);
        if (list != null) {
            list.remove(object);
        }
    }

    /**
     * Sends a message to a symbol: to every receive object bound to it, then to the receiver if
     * the symbol is subscribed. -1 when nothing is bound to it, as libpd.
     */
    static synchronized int send(String symbol, String selector, Object... args) {
        List<PdPatchFile.Receive> bound = bindings.get(symbol);
        boolean delivered = false;
        if (bound != null && !bound.isEmpty()) {
            for (PdPatchFile.Receive object : new ArrayList<>(bound)) {
                object.receive(selector, args);
            }
            delivered = true;
        }
        if (subscriptions.contains(symbol)) {
            delivered = true;
            if (receiver != null) {
                deliver(receiver, symbol, selector, args);
            }
        }
        return delivered ? 0 : -1;
    }

    private static void deliver(PdListener listener, String source, String selector, Object[] args) {
        switch (selector) {
            case "bang":
                listener.receiveBang(source);
                break;
            case "float":
                listener.receiveFloat(source, (Float) args[0]);
                break;
            case "symbol":
                listener.receiveSymbol(source, (String) args[0]);
                break;
            case "list":
                listener.receiveList(source, args);
                break;
            default:
                listener.receiveMessage(source, selector, args);
        }
    }
}
