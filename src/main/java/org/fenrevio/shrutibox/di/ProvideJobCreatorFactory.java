/*
 * Builds the com.evernote.android.job JobCreator for the graph from seven dependencies: a Context,
 * NotificationAnalytics, ActivityRouter, TimeSource and AppInstanceJournal, plus the OfferManager
 * and TrialManager typed on Feature and PromoRemoteConfig. The constructor only stores the
 * providers. get() resolves all seven and hands them, in the same order, to
 * AppModule.Companion.createJobCreator. provideJobCreator turns a null result into an exception.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideJobCreatorFactory
        implements Factory<com.evernote.android.job.JobCreator>
{
    private final Provider<Context> context;

    private final Provider<org.fenrevio.common.components.notification.NotificationAnalytics> notifier;

    private final Provider<org.fenrevio.shrutibox.notification.ActivityRouter> appNotifier;

    /**
     * Supplies the TimeSource that is passed fourth to createJobCreator.
     */
    private final Provider<org.fenrevio.common.components.util.TimeSource> settings;

    private final Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage;

    /**
     * The offer and trial managers share the Feature and PromoRemoteConfig type arguments, so they
     * must come from bindings with exactly those parameters.
     */
    private final Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            offer;

    private final Provider<org.fenrevio.common.components.trial.TrialManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
            trial;

    /**
     * Providers are kept unresolved so that building the factory creates no job-related
     * dependency; this parameter order matches create and is the order in which get() passes
     * values on.
     */
    public ProvideJobCreatorFactory(
            Provider<Context> context,
            Provider<org.fenrevio.common.components.notification.NotificationAnalytics> notifier,
            Provider<org.fenrevio.shrutibox.notification.ActivityRouter> appNotifier,
            Provider<org.fenrevio.common.components.util.TimeSource> settings,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage,
            Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    offer,
            Provider<org.fenrevio.common.components.trial.TrialManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    trial) {
        this.context = context;
        this.notifier = notifier;
        this.appNotifier = appNotifier;
        this.settings = settings;
        this.storage = storage;
        this.offer = offer;
        this.trial = trial;
    }

    /**
     * Static entry point equivalent to the constructor; each call returns a new factory, unlike
     * the no-argument factories here, which hand out one shared instance.
     */
    public static ProvideJobCreatorFactory create(
            Provider<Context> context,
            Provider<org.fenrevio.common.components.notification.NotificationAnalytics> notifier,
            Provider<org.fenrevio.shrutibox.notification.ActivityRouter> appNotifier,
            Provider<org.fenrevio.common.components.util.TimeSource> settings,
            Provider<org.fenrevio.common.components.localstorage.AppInstanceJournal> storage,
            Provider<org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    offer,
            Provider<org.fenrevio.common.components.trial.TrialManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>>
                    trial) {
        return new ProvideJobCreatorFactory(
                context, notifier, appNotifier, settings, storage, offer, trial);
    }

    /**
     * Usable directly when all seven values are already resolved. The arguments go to
     * AppModule.Companion.createJobCreator unchanged, and a null result becomes a
     * NullPointerException carrying the message below.
     */
    public static com.evernote.android.job.JobCreator provideJobCreator(
            Context context,
            org.fenrevio.common.components.notification.NotificationAnalytics notifier,
            org.fenrevio.shrutibox.notification.ActivityRouter appNotifier,
            org.fenrevio.common.components.util.TimeSource settings,
            org.fenrevio.common.components.localstorage.AppInstanceJournal storage,
            org.fenrevio.common.components.offer.OfferManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
                    offer,
            org.fenrevio.common.components.trial.TrialManager<org.fenrevio.shrutibox.model.Feature, org.fenrevio.shrutibox.promo.PromoRemoteConfig>
                    trial) {
        return Preconditions.checkNotNull(
                AppModule.Companion.createJobCreator(
                        context, notifier, appNotifier, settings, storage, offer, trial),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.evernote.android.job.JobCreator get() {
        // Resolves the providers left to right, context first and trial last, on every call; if
        // one provider throws, the later ones are not asked and no JobCreator is built.
        return provideJobCreator(
                context.get(),
                notifier.get(),
                appNotifier.get(),
                settings.get(),
                storage.get(),
                offer.get(),
                trial.get());
    }
}
