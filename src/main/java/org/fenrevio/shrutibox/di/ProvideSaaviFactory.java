/*
 * Dagger factory for Saavi. get() takes a Context from its provider and passes it to
 * AppModule.Companion.createSaavi. The factory holds no Saavi itself, so each call goes through
 * the module again.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.shrutibox.saavi.Saavi;

public final class ProvideSaaviFactory implements Factory<Saavi> {
    private final Provider<Context> contextProvider;

    public ProvideSaaviFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Saavi get() {
        return provideSaavi(contextProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor, so the factory can be obtained without
     * calling new.
     */
    public static ProvideSaaviFactory create(Provider<Context> contextProvider) {
        return new ProvideSaaviFactory(contextProvider);
    }

    public static Saavi provideSaavi(Context context) {
        // If AppModule.Companion returns null, the failure surfaces here as NullPointerException.
        return (Saavi) Preconditions.checkNotNull(AppModule.Companion.createSaavi(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
