/*
 * Provides the boolean from AppModule.Companion.isPremiumSupported() as a Boolean binding; the
 * factory has no state, so one lazily created instance serves every create() call.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;

public final class ProvideJournalFlagFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provideFlag();
    }

    public static ProvideJournalFlagFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provideFlag() {
        return AppModule.Companion.isPremiumSupported();
    }

    private static final class InstanceHolder {
        private static final ProvideJournalFlagFactory INSTANCE = new ProvideJournalFlagFactory();
    }
}
