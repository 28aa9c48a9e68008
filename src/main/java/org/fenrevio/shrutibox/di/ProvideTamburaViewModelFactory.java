/*
 * Assembles a TamburaViewModel from seven inputs: TamburaInputs, a BusyFlag, a PlaybackState, a
 * PlaybackTimer, a TamburaNotificationUpdater, TamburaAnalytics and an EventBus. The constructor
 * and create() only store the providers. get() resolves them in that order and forwards the values
 * to provideTamburaViewModel, where the only work is the module call and its null check. The seven
 * provider types all differ, so a parameter in the wrong position fails to compile.
 */
package org.fenrevio.shrutibox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.playback.BusyFlag;
import org.fenrevio.common.audio.playback.PlaybackState;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.audio.tambura.TamburaAnalytics;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.audio.tambura.TamburaNotificationUpdater;
import org.fenrevio.common.audio.tambura.TamburaViewModel;

/**
 * Supplies a TamburaViewModel through AppModule.Companion.createTamburaViewModel. This class
 * keeps no result, so reuse depends on the module method and providers.
 */
public final class ProvideTamburaViewModelFactory implements Factory<TamburaViewModel> {
  /**
   * tamburaPlayerProvider yields the TamburaInputs, the module's first argument.
   */
  private final Provider<TamburaInputs> tamburaPlayerProvider;

  /**
   * Typed BusyFlag, whatever its name suggests. Its value is passed second.
   */
  private final Provider<BusyFlag> audioEngineProvider;

  /**
   * soundProvider supplies the PlaybackState, passed third.
   */
  private final Provider<PlaybackState> soundProvider;

  /**
   * audioSettingsProvider yields the PlaybackTimer, passed fourth.
   */
  private final Provider<PlaybackTimer> audioSettingsProvider;

  /**
   * tamburaEngineProvider yields the TamburaNotificationUpdater, the fifth argument.
   */
  private final Provider<TamburaNotificationUpdater> tamburaEngineProvider;

  /**
   * tamburaCallbackProvider yields the TamburaAnalytics, the sixth argument.
   */
  private final Provider<TamburaAnalytics> tamburaCallbackProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProvideTamburaViewModelFactory(Provider<TamburaInputs> tamburaPlayerProvider,
      Provider<BusyFlag> audioEngineProvider, Provider<PlaybackState> soundProvider,
      Provider<PlaybackTimer> audioSettingsProvider,
      Provider<TamburaNotificationUpdater> tamburaEngineProvider,
      Provider<TamburaAnalytics> tamburaCallbackProvider, Provider<EventBus> eventBusProvider) {
    this.tamburaPlayerProvider = tamburaPlayerProvider;
    this.audioEngineProvider = audioEngineProvider;
    this.soundProvider = soundProvider;
    this.audioSettingsProvider = audioSettingsProvider;
    this.tamburaEngineProvider = tamburaEngineProvider;
    this.tamburaCallbackProvider = tamburaCallbackProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TamburaViewModel get() {
    // Every call draws all seven providers, including the TamburaNotificationUpdater one, before
    // the module method runs.
    return provideTamburaViewModel(tamburaPlayerProvider.get(), audioEngineProvider.get(), soundProvider.get(), audioSettingsProvider.get(), tamburaEngineProvider.get(), tamburaCallbackProvider.get(), eventBusProvider.get());
  }

  public static ProvideTamburaViewModelFactory create(
      Provider<TamburaInputs> tamburaPlayerProvider, Provider<BusyFlag> audioEngineProvider,
      Provider<PlaybackState> soundProvider, Provider<PlaybackTimer> audioSettingsProvider,
      Provider<TamburaNotificationUpdater> tamburaEngineProvider,
      Provider<TamburaAnalytics> tamburaCallbackProvider, Provider<EventBus> eventBusProvider) {
    // Passes the providers in the constructor's order, which is the order get() later resolves
    // them in.
    return new ProvideTamburaViewModelFactory(tamburaPlayerProvider, audioEngineProvider, soundProvider, audioSettingsProvider, tamburaEngineProvider, tamburaCallbackProvider, eventBusProvider);
  }

  /**
   * A null from the module method throws NullPointerException with the message below.
   */
  public static TamburaViewModel provideTamburaViewModel(TamburaInputs tambura,
      BusyFlag audioEngine, PlaybackState sound, PlaybackTimer audioSettings,
      TamburaNotificationUpdater tamburaEngine, TamburaAnalytics tamburaCallback,
      EventBus eventBus) {
    // The inputs are not checked here. Only the returned view model is tested for null.
    return Preconditions.checkNotNull(AppModule.Companion.createTamburaViewModel(tambura, audioEngine, sound, audioSettings, tamburaEngine, tamburaCallback, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
