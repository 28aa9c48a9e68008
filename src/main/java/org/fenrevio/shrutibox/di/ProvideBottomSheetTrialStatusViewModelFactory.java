/*
 * Supplies BottomSheetTrialStatusViewModel to a Dagger graph by resolving a Context, a User and a
 * TrialViewModel from their providers and passing them to
 * PremiumModule.Factory.createTrialStatusViewModel. get() is the path the graph uses. The static
 * provideTrialStatusViewModel lets a caller that already holds the three values skip the
 * providers.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel;

public final class ProvideBottomSheetTrialStatusViewModelFactory implements Factory<BottomSheetTrialStatusViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<User> ragasiyamProvider;

    private final Provider<TrialViewModel> trialViewModelProvider;

    /**
     * The three providers are stored as given and not resolved here, so building the factory never
     * asks for a Context, User or TrialViewModel; they are fetched only when get() runs.
     */
    public ProvideBottomSheetTrialStatusViewModelFactory(Provider<Context> contextProvider, Provider<User> ragasiyamProvider, Provider<TrialViewModel> trialViewModelProvider) {
        this.contextProvider = contextProvider;
        this.ragasiyamProvider = ragasiyamProvider;
        this.trialViewModelProvider = trialViewModelProvider;
    }

    @Override
    public BottomSheetTrialStatusViewModel get() {
        // Java evaluates the arguments left to right, so the context provider is resolved first
        // and the trial view model last; nothing is cached, so each call goes back to the module
        // method.
        return provideTrialStatusViewModel(contextProvider.get(), ragasiyamProvider.get(), trialViewModelProvider.get());
    }

    public static ProvideBottomSheetTrialStatusViewModelFactory create(Provider<Context> contextProvider, Provider<User> ragasiyamProvider, Provider<TrialViewModel> trialViewModelProvider) {
        return new ProvideBottomSheetTrialStatusViewModelFactory(contextProvider, ragasiyamProvider, trialViewModelProvider);
    }

    public static BottomSheetTrialStatusViewModel provideTrialStatusViewModel(Context context, User ragasiyam, TrialViewModel trialViewModel) {
        // A null result from PremiumModule.Factory is rejected with NullPointerException instead
        // of being handed on.
        return Preconditions.checkNotNull(PremiumModule.Factory.createTrialStatusViewModel(context, ragasiyam, trialViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
