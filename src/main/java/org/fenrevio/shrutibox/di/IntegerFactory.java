package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class IntegerFactory
        implements Factory<Integer>
{
    private static final class InstanceHolder {
        private static final IntegerFactory INSTANCE = new IntegerFactory();
    }

    public static IntegerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns a primitive, so no null check is needed, unlike in the other factories. get()
     * autoboxes the value.
     */
    public static int provideInteger() {
        return AppModule.Companion.provideInteger();
    }

    @Override
    public Integer get() {
        return provideInteger();
    }
}
