/*
 * Supplies PremiumDialogLauncher from AppModule.Companion.providePremiumDialogLauncher, turning a
 * null result into a NullPointerException. The factory holds no state, so create() always returns
 * the one instance in the holder class, built the first time it is read.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;

public final class ProvidePremiumDialogLauncherFactory 
        implements Factory<PremiumDialogLauncher> {

    private static final class InstanceHolder {
        private static final ProvidePremiumDialogLauncherFactory INSTANCE =
                new ProvidePremiumDialogLauncherFactory();
    }

    public static ProvidePremiumDialogLauncherFactory create() {
        return ProvidePremiumDialogLauncherFactory.InstanceHolder.INSTANCE;
    }

    public static PremiumDialogLauncher providePremiumDialogLauncher() {
        return Preconditions.checkNotNull(
                AppModule.Companion.providePremiumDialogLauncher(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PremiumDialogLauncher get() {
        return providePremiumDialogLauncher();
    }
}
