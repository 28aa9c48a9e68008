/*
 * Builds the OfferManager for Feature and PromoRemoteConfig from a CloudClock, a
 * PromoRemoteConfig, a TimeSource, an AppInstanceJournal and a LocalStorage. The constructor only
 * stores the five providers. get() resolves them in field order and passes them to provideOffer,
 * which calls AppModule.Companion.createOfferManager and refuses a null result.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOfferManagerFactory
        implements Factory<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
{
    private final Provider<org.fenrevio.common.components.cloud.CloudClock> cloudClient;

    /**
     * Supplies the PromoRemoteConfig that is passed second; its type is also the second type
     * argument of the OfferManager produced.
     */
    private final Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player;

    private final Provider<org.fenrevio.common.components.util.TimeSource> settings;

    private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage;

    private final Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache;

    /**
     * The arguments are stored without being resolved, so none of the five dependencies is created
     * when the factory is built.
     */
    public ProvideOfferManagerFactory(
            Provider<org.fenrevio.common.components.cloud.CloudClock> cloudClient,
            Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player,
            Provider<org.fenrevio.common.components.util.TimeSource> settings,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage,
            Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache) {
        this.cloudClient = cloudClient;
        this.player = player;
        this.settings = settings;
        this.storage = storage;
        this.cache = cache;
    }

    public static ProvideOfferManagerFactory create(
            Provider<org.fenrevio.common.components.cloud.CloudClock> cloudClient,
            Provider<org.fenrevio.shrutibox.promo.PromoRemoteConfig> player,
            Provider<org.fenrevio.common.components.util.TimeSource> settings,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage,
            Provider<org.fenrevio.common.components.localstorage.LocalStorage> cache) {
        return new ProvideOfferManagerFactory(cloudClient, player, settings, storage, cache);
    }

    /**
     * Callers with resolved values can use this directly. It forwards them unchanged and in the
     * same order, and a null manager turns into a NullPointerException with the message below.
     */
    public static org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
    provideOffer(
            org.fenrevio.common.components.cloud.CloudClock cloudClient,
            org.fenrevio.shrutibox.promo.PromoRemoteConfig player,
            org.fenrevio.common.components.util.TimeSource settings,
            org.fenrevio.common.components.localstorage.AppInstanceJournal storage,
            org.fenrevio.common.components.localstorage.LocalStorage cache) {
        return Preconditions.checkNotNull(
                AppModule.Companion.createOfferManager(
                        cloudClient,
                        player,
                        settings,
                        storage,
                        cache),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig> get() {
        // Resolved left to right, cloudClient first and cache last; if any provider throws, the
        // remaining ones are skipped and no manager is made. Nothing is cached between calls.
        return provideOffer(
                cloudClient.get(),
                player.get(),
                settings.get(),
                storage.get(),
                cache.get());
    }
}
