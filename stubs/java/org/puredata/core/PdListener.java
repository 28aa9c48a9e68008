/*
 * Stand-in for libpd's org.puredata.core.PdListener (libpd is not served by any registry).
 * Receives the messages Pd sends to one subscribed symbol.
 */
package org.puredata.core;

public interface PdListener {
    void receiveBang(String source);

    void receiveFloat(String source, float x);

    void receiveSymbol(String source, String symbol);

    void receiveList(String source, Object... args);

    void receiveMessage(String source, String symbol, Object... args);
}
