/*
 * Dagger factory for a SkuTypeResolverBase. get() resolves a DeviceInfo and a PremiumProductConfig
 * from its two providers and hands them to BillingModule.Factory.createSkuTypeResolver through
 * providePremiumStatus. Preconditions.checkNotNull turns a null result into a NullPointerException
 * with the fixed message. create() only calls the constructor with the same providers.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the PremiumStatus that BillingModule.Factory builds from device info and the
 * product config.
 */
public final class ProvidePremiumStatusFactory 
        implements Factory<org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase> {

    /**
     * Supplies the DeviceInfo, the first argument to createSkuTypeResolver.
     */
    private final Provider<org.fenrevio.common.components.util.DeviceInfo> preferences;

    /**
     * Supplies the PremiumProductConfig, the second argument.
     */
    private final Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager;

    public ProvidePremiumStatusFactory(
            Provider<org.fenrevio.common.components.util.DeviceInfo> preferences,
            Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager) {
        this.preferences = preferences;
        this.premiumManager = premiumManager;
    }

    public static ProvidePremiumStatusFactory create(
            Provider<org.fenrevio.common.components.util.DeviceInfo> preferences,
            Provider<org.fenrevio.shrutibox.premium.PremiumProductConfig> premiumManager) {
        return new ProvidePremiumStatusFactory(preferences, premiumManager);
    }

    public static org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase providePremiumStatus(
            org.fenrevio.common.components.util.DeviceInfo preferences,
            org.fenrevio.shrutibox.premium.PremiumProductConfig premiumManager) {
        return Preconditions.checkNotNull(
                BillingModule.Factory.createSkuTypeResolver(preferences, premiumManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public org.fenrevio.common.components.ragasiyam.SkuTypeResolverBase get() {
        // Each call resolves both providers, preferences first, and this factory keeps no resolver
        // between calls.
        return providePremiumStatus(preferences.get(), premiumManager.get());
    }
}
