/*
 * Stand-in for libpd's org.puredata.android.utils.PdUiDispatcher (libpd is not served by any
 * registry): the PdReceiver that hands each message to the listeners added for its source symbol,
 * on the main (UI) thread.
 */
package org.puredata.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puredata.core.PdBase;
import org.puredata.core.PdListener;
import org.puredata.core.PdReceiver;

/**
 * Delivers each message to the listeners added for its source, on the main thread. There is no way
 * to remove a listener or unsubscribe, unlike libpd's PdDispatcher, which also has removeListener
 * and release.
 */
public class PdUiDispatcher implements PdReceiver {

    private final Map<String, List<PdListener>> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The first listener of a symbol subscribes the symbol in Pd. */
    public synchronized void addListener(String symbol, PdListener listener) {
        List<PdListener> list = listeners.get(symbol);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(symbol, list);
            PdBase.subscribe(symbol);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized List<PdListener> listenersFor(String source) {
        List<PdListener> list = listeners.get(source);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public void receiveBang(final String source) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveBang(source);
        });
    }

    @Override
    public void receiveFloat(final String source, final float x) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveFloat(source, x);
        });
    }

    @Override
    public void receiveSymbol(final String source, final String symbol) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveSymbol(source, symbol);
        });
    }

    @Override
    public void receiveList(final String source, final Object... args) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveList(source, args);
        });
    }

    @Override
    public void receiveMessage(final String source, final String symbol, final Object... args) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveMessage(source, symbol, args);
        });
    }
}
