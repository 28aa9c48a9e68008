/*
 * Dagger factory for TamburaInputs, which AppModule.Companion.createTamburaInputs builds from the
 * TamburaPreferences its single provider supplies. get() resolves the provider and then calls the
 * static provideTambura, which enforces a non-null result. The factory keeps no TamburaInputs
 * between calls.
 */
package org.fenrevio.shrutibox.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.audio.tambura.TamburaPreferences;

public final class ProvideTamburaInputsFactory implements Factory<TamburaInputs> {
    private final Provider<TamburaPreferences> tamburaPreferencesProvider;

    public ProvideTamburaInputsFactory(Provider<TamburaPreferences> tamburaPreferencesProvider) {
        this.tamburaPreferencesProvider = tamburaPreferencesProvider;
    }

    @Override
    public TamburaInputs get() {
        return provideTambura(tamburaPreferencesProvider.get());
    }

    /**
     * Same as calling the constructor with the same provider.
     */
    public static ProvideTamburaInputsFactory create(Provider<TamburaPreferences> tamburaPreferencesProvider) {
        return new ProvideTamburaInputsFactory(tamburaPreferencesProvider);
    }

    public static TamburaInputs provideTambura(TamburaPreferences tamburaPreferences) {
        // A null from AppModule.Companion throws NullPointerException here.
        return Preconditions.checkNotNull(AppModule.Companion.createTamburaInputs(tamburaPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
