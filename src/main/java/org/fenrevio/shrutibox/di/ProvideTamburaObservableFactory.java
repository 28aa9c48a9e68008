/*
 * Dagger factory for a Single that emits a TamburaPlaybackController. get() resolves five
 * providers: a Context, a TamburaViewModel, two EventBus instances and a Single of
 * MediaControllerCompat. It passes them in that order to
 * AppModule.Companion.provideTamburaEngineObservable by way of provideTamburaObservable, which
 * rejects a null Single. What callers receive is the Single itself, not a controller, so they must
 * subscribe to it to get one.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Single;
import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.tambura.TamburaPlaybackController;
import org.fenrevio.common.audio.tambura.TamburaViewModel;

/**
 * Supplies Single<TamburaPlaybackController> from five inputs through AppModule.Companion.
 */
public final class ProvideTamburaObservableFactory implements Factory<Single<TamburaPlaybackController>> {
    /**
     * Supplies the Context, the first argument of the module method.
     */
    private final Provider<Context> contextProvider;

    /**
     * Supplies the TamburaViewModel, the second argument.
     */
    private final Provider<TamburaViewModel> tamburaViewModelProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * Both event bus fields have type EventBus, so swapping them in the constructor, create() or the
     * calls below still compiles. Keep eventBus ahead of eventBusSecondary everywhere.
     */
    private final Provider<EventBus> eventBusSecondaryProvider;

    /**
     * Supplies a Single rather than a MediaControllerCompat, so the module method receives the
     * media controller as a deferred value.
     */
    private final Provider<Single<MediaControllerCompat>> mediaControllerProvider;

    public ProvideTamburaObservableFactory(Provider<Context> contextProvider, Provider<TamburaViewModel> tamburaViewModelProvider, Provider<EventBus> eventBusProvider, Provider<EventBus> eventBusSecondaryProvider, Provider<Single<MediaControllerCompat>> mediaControllerProvider) {
        this.contextProvider = contextProvider;
        this.tamburaViewModelProvider = tamburaViewModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventBusSecondaryProvider = eventBusSecondaryProvider;
        this.mediaControllerProvider = mediaControllerProvider;
    }

    @Override
    public Single<TamburaPlaybackController> get() {
        // Every call resolves all five providers again, in parameter order, and this factory does
        // not keep the resulting Single.
        return provideTamburaObservable(contextProvider.get(), tamburaViewModelProvider.get(), eventBusProvider.get(), eventBusSecondaryProvider.get(), mediaControllerProvider.get());
    }

    public static ProvideTamburaObservableFactory create(Provider<Context> contextProvider, Provider<TamburaViewModel> tamburaViewModelProvider, Provider<EventBus> eventBusProvider, Provider<EventBus> eventBusSecondaryProvider, Provider<Single<MediaControllerCompat>> mediaControllerProvider) {
        return new ProvideTamburaObservableFactory(contextProvider, tamburaViewModelProvider, eventBusProvider, eventBusSecondaryProvider, mediaControllerProvider);
    }

    /**
     * At run time the cast checks only that the value is a Single; the element type is not
     * verified.
     */
    public static Single<TamburaPlaybackController> provideTamburaObservable(Context context, TamburaViewModel tamburaViewModel, EventBus eventBus, EventBus eventBusSecondary, Single<MediaControllerCompat> mediaController) {
        return (Single<TamburaPlaybackController>) Preconditions.checkNotNull(AppModule.Companion.provideTamburaEngineObservable(context, tamburaViewModel, eventBus, eventBusSecondary, mediaController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
