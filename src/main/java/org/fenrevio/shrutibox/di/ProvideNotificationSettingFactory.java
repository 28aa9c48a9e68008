package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideNotificationSettingFactory
        implements Factory<Integer>
{
    private static final class InstanceHolder {
        private static final ProvideNotificationSettingFactory INSTANCE = new ProvideNotificationSettingFactory();
    }

    public static ProvideNotificationSettingFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns a primitive, so no null check is needed, unlike in the other factories. get()
     * autoboxes the value.
     */
    public static int provideInteger() {
        return AppModule.Companion.getVersionCode();
    }

    @Override
    public Integer get() {
        return provideInteger();
    }
}
