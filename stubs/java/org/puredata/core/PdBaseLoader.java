/*
 * Stand-in for libpd's org.puredata.core.PdBaseLoader (libpd is not served by any registry).
 * The loader that PdBase runs once, when the class is first used, to load the native side. The app
 * replaces loaderHandler with its own before that happens (see PdConfig).
 */
package org.puredata.core;

public abstract class PdBaseLoader {

    /** Loads the native libraries that PdBase needs. */
    public abstract void load();

    /**
     * Called by PdBase's static initializer. The stand-in's Pd runs in Java, so the default loads
     * nothing.
     */
    public static PdBaseLoader loaderHandler = new PdBaseLoader() {
        @Override
        public void load() {
        }
    };
}
