package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import g.a.q;
import org.greenrobot.eventbus.c_2;
import org.fenrevio.common.audio.tambura.TamburaPlaybackController;
import org.fenrevio.common.audio.tambura.TamburaViewModel;

/**
 * Supplies q<TamburaPlaybackController> from five inputs through AppModule.companion.
 */
public final class TamburaObservableFactory implements Factory<q<TamburaPlaybackController>> {
    private final Provider<Context> contextProvider;

    private final Provider<TamburaViewModel> tamburaViewModelProvider;

    private final Provider<c_2> eventBusProvider;

    /**
     * Both event bus fields have type c_2, so swapping them in the constructor, create() or the
     * calls below still compiles. Keep eventBus ahead of eventBusSecondary everywhere.
     */
    private final Provider<c_2> eventBusSecondaryProvider;

    private final Provider<q<MediaControllerCompat>> mediaControllerProvider;

    public TamburaObservableFactory(Provider<Context> contextProvider, Provider<TamburaViewModel> tamburaViewModelProvider, Provider<c_2> eventBusProvider, Provider<c_2> eventBusSecondaryProvider, Provider<q<MediaControllerCompat>> mediaControllerProvider) {
        this.contextProvider = contextProvider;
        this.tamburaViewModelProvider = tamburaViewModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventBusSecondaryProvider = eventBusSecondaryProvider;
        this.mediaControllerProvider = mediaControllerProvider;
    }

    @Override
    public q<TamburaPlaybackController> get() {
        // The providers are resolved on every call, left to right, starting with contextProvider.
        return provideTamburaObservable(contextProvider.get(), tamburaViewModelProvider.get(), eventBusProvider.get(), eventBusSecondaryProvider.get(), mediaControllerProvider.get());
    }

    public static TamburaObservableFactory create(Provider<Context> contextProvider, Provider<TamburaViewModel> tamburaViewModelProvider, Provider<c_2> eventBusProvider, Provider<c_2> eventBusSecondaryProvider, Provider<q<MediaControllerCompat>> mediaControllerProvider) {
        return new TamburaObservableFactory(contextProvider, tamburaViewModelProvider, eventBusProvider, eventBusSecondaryProvider, mediaControllerProvider);
    }

    public static q<TamburaPlaybackController> provideTamburaObservable(Context context, TamburaViewModel tamburaViewModel, c_2 eventBus, c_2 eventBusSecondary, q<MediaControllerCompat> mediaController) {
        // The cast only restores the generic type. A null result throws NullPointerException.
        return (q<TamburaPlaybackController>) Preconditions.checkNotNull(AppModule.companion.provideTamburaObservable(context, tamburaViewModel, eventBus, eventBusSecondary, mediaController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
