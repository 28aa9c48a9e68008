/*
 * Stand-in for libpd's org.puredata.core.PdReceiver (libpd is not served by any registry).
 * The one receiver PdBase hands every message sent to a subscribed symbol (PdBase.setReceiver).
 */
package org.puredata.core;

public interface PdReceiver extends PdListener {
}
