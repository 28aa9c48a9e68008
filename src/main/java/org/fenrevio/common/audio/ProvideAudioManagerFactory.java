/*
 * Dagger factory that builds the tracking AudioManager by passing a context and FirebaseAnalytics,
 * taken from providers, to the module's companion provider. Nothing is cached here: each get()
 * builds a new manager, and keeping one per component is left to whatever holds the factory.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The tracking audio manager.
 */
public final class ProvideAudioManagerFactory implements Factory<org.fenrevio.common.audio.tracking.AudioManager> {
  /**
   * The providers are only stored at construction and queried at each get(), so their objects are
   * resolved when a manager is built, not when the factory is.
   */
  private final Provider<android.content.Context> contextProvider;
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  public ProvideAudioManagerFactory(Provider<android.content.Context> contextProvider, Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public org.fenrevio.common.audio.tracking.AudioManager get() {
    return provideAudioManager(contextProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static ProvideAudioManagerFactory create(Provider<android.content.Context> contextProvider, Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ProvideAudioManagerFactory(contextProvider, firebaseAnalyticsProvider);
  }

  public static org.fenrevio.common.audio.tracking.AudioManager provideAudioManager(android.content.Context context, com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics) {
    // checkNotNull turns a null from the module into a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(AudioModule.Companion.provideAudioManager(context, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
