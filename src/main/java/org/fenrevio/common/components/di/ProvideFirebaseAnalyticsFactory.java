/*
 * Supplies FirebaseAnalytics: get() resolves a Context, and the static method asks the module
 * companion, which calls FirebaseAnalytics.getInstance with it; a null result is rejected.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * FirebaseAnalytics for the given context.
 */
public final class ProvideFirebaseAnalyticsFactory implements Factory<com.google.firebase.analytics.FirebaseAnalytics> {
  private final Provider<android.content.Context> contextProvider;

  public ProvideFirebaseAnalyticsFactory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public com.google.firebase.analytics.FirebaseAnalytics get() {
    // getInstance returns Firebase's shared instance, so repeated calls hand back the same object
    // even though this factory caches nothing.
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static ProvideFirebaseAnalyticsFactory create(Provider<android.content.Context> contextProvider) {
    return new ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static com.google.firebase.analytics.FirebaseAnalytics provideFirebaseAnalytics(android.content.Context context) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
