/*
 * Dagger factory for the app's version code, which AppModule.Companion.getVersionCode supplies. It
 * needs no inputs, so create() returns one shared instance from a lazily initialised holder class,
 * and get() boxes the int on each call.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideVersionCodeFactory
        implements Factory<Integer>
{
    private static final class InstanceHolder {
        private static final ProvideVersionCodeFactory INSTANCE = new ProvideVersionCodeFactory();
    }

    public static ProvideVersionCodeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static int provideVersionCode() {
        return AppModule.Companion.getVersionCode();
    }

    @Override
    public Integer get() {
        return provideVersionCode();
    }
}
