/*
 * Supplies the PromoConfig<Feature> built by AppModule.Companion.createPromoConfig, using a single
 * stateless instance that is created on the first use of create() through the holder class.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.config.PromoConfig;
import org.fenrevio.shrutibox.model.Feature;

public final class ProvideFeatureConfigFactory implements Factory<PromoConfig<Feature>> {
    @Override
    public PromoConfig<Feature> get() {
        return provideStore();
    }

    public static ProvideFeatureConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PromoConfig<Feature> provideStore() {
        // A null store from AppModule.Companion fails here with NullPointerException.
        return Preconditions.checkNotNull(AppModule.Companion.createPromoConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initialises this nested class only when INSTANCE is first read, so the instance is
     * created lazily and exactly once, even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final ProvideFeatureConfigFactory INSTANCE = new ProvideFeatureConfigFactory();
    }
}
