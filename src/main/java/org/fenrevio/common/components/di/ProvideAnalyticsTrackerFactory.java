/*
 * Supplies AnalyticsTracker: get() pulls a Context from its provider and passes it to the static
 * method, which delegates to the module companion and checks the result.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * An analytics tracker for the given context.
 */
public final class ProvideAnalyticsTrackerFactory implements Factory<org.fenrevio.common.components.AnalyticsTracker> {
  private final Provider<android.content.Context> contextProvider;

  public ProvideAnalyticsTrackerFactory(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public org.fenrevio.common.components.AnalyticsTracker get() {
    return provideAnalyticsTracker(contextProvider.get());
  }

  public static ProvideAnalyticsTrackerFactory create(Provider<android.content.Context> contextProvider) {
    return new ProvideAnalyticsTrackerFactory(contextProvider);
  }

  public static org.fenrevio.common.components.AnalyticsTracker provideAnalyticsTracker(android.content.Context context) {
    // checkNotNull throws a NullPointerException carrying this message if the companion returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideAnalyticsTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
