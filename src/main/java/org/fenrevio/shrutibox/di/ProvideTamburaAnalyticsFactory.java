/*
 * Produces TamburaAnalytics from three inputs: the FirebaseAnalytics instance, a PlaybackTimer and
 * the TamburaInputs. The constructor and create() only keep the providers. get() resolves all
 * three in argument order, firebase analytics, then playback timer, then inputs. It passes them to
 * the static method, which delegates to AppModule.Companion.createTamburaPlaybackAnalytics and
 * turns a null result into NullPointerException. No instance is kept, so each get() builds through
 * the module method again.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Tambura playback analytics.
 */
public final class ProvideTamburaAnalyticsFactory implements Factory<org.fenrevio.common.audio.tambura.TamburaAnalytics> {
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
  private final Provider<org.fenrevio.common.audio.playback.PlaybackTimer> playbackTimerProvider;
  private final Provider<org.fenrevio.common.audio.tambura.TamburaInputs> tamburaInputsProvider;

  public ProvideTamburaAnalyticsFactory(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider, Provider<org.fenrevio.common.audio.playback.PlaybackTimer> playbackTimerProvider, Provider<org.fenrevio.common.audio.tambura.TamburaInputs> tamburaInputsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.playbackTimerProvider = playbackTimerProvider;
    this.tamburaInputsProvider = tamburaInputsProvider;
  }

  @Override
  public org.fenrevio.common.audio.tambura.TamburaAnalytics get() {
    // All three arguments are evaluated before the call, so a provider that throws stops get()
    // before the module method runs.
    return provideTamburaAnalytics(firebaseAnalyticsProvider.get(), playbackTimerProvider.get(), tamburaInputsProvider.get());
  }

  public static ProvideTamburaAnalyticsFactory create(Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider, Provider<org.fenrevio.common.audio.playback.PlaybackTimer> playbackTimerProvider, Provider<org.fenrevio.common.audio.tambura.TamburaInputs> tamburaInputsProvider) {
    return new ProvideTamburaAnalyticsFactory(firebaseAnalyticsProvider, playbackTimerProvider, tamburaInputsProvider);
  }

  /**
   * Direct entry for callers that already hold the three values. It bypasses the providers
   * entirely.
   */
  public static org.fenrevio.common.audio.tambura.TamburaAnalytics provideTamburaAnalytics(com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics, org.fenrevio.common.audio.playback.PlaybackTimer playbackTimer, org.fenrevio.common.audio.tambura.TamburaInputs tamburaInputs) {
    return Preconditions.checkNotNull(AppModule.Companion.createTamburaPlaybackAnalytics(firebaseAnalytics, playbackTimer, tamburaInputs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
