/*
 * Gathers seven dependencies and hands them to the module method that builds the notification
 * updater. They are an Android Context, a User, TamburaInputs, a PlaybackTimer, a
 * MediaSessionCompat, a MediaMetadataCompat.Builder and an InappProductInventory. The providers
 * are stored in constructor order and read in that same order by get(), which forwards their
 * values to provideTamburaEngine for the module call and null check. Several field names do not
 * describe their types, so match each parameter by its type and position, not by its name.
 */
package org.fenrevio.shrutibox.di;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.audio.tambura.TamburaNotificationUpdater;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.billing.InappProductInventory;

/**
 * Supplies a TamburaNotificationUpdater through AppModule.Companion.createTamburaNotificationUpdater. Nothing
 * is cached here, so each get() calls the module method again.
 */
public final class ProvideTamburaNotificationUpdaterFactory implements Factory<TamburaNotificationUpdater> {
  private final Provider<Context> contextProvider;

  /**
   * Named ragasiyamProvider but typed Provider<User>. It fills the module's User parameter, the
   * second argument.
   */
  private final Provider<User> ragasiyamProvider;

  private final Provider<TamburaInputs> tamburaProvider;

  /**
   * audioSettingsProvider supplies the PlaybackTimer, the fourth module argument.
   */
  private final Provider<PlaybackTimer> audioSettingsProvider;

  private final Provider<MediaSessionCompat> mediaSessionProvider;

  /**
   * Supplies a MediaMetadataCompat.Builder rather than built metadata, so the module receives the
   * builder itself.
   */
  private final Provider<MediaMetadataCompat.Builder> mediaMetadataProvider;

  /**
   * notificationSettingsProvider yields the InappProductInventory, the last module argument.
   */
  private final Provider<InappProductInventory> notificationSettingsProvider;

  /**
   * The seven provider types all differ, so passing a provider in the wrong position fails to
   * compile instead of quietly sending it to the wrong parameter.
   */
  public ProvideTamburaNotificationUpdaterFactory(Provider<Context> contextProvider,
      Provider<User> ragasiyamProvider, Provider<TamburaInputs> tamburaProvider,
      Provider<PlaybackTimer> audioSettingsProvider,
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<MediaMetadataCompat.Builder> mediaMetadataProvider,
      Provider<InappProductInventory> notificationSettingsProvider) {
    this.contextProvider = contextProvider;
    this.ragasiyamProvider = ragasiyamProvider;
    this.tamburaProvider = tamburaProvider;
    this.audioSettingsProvider = audioSettingsProvider;
    this.mediaSessionProvider = mediaSessionProvider;
    this.mediaMetadataProvider = mediaMetadataProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
  }

  @Override
  public TamburaNotificationUpdater get() {
    // All seven providers are read on every call. Any reuse or scoping has to come from the
    // providers themselves.
    return provideTamburaEngine(contextProvider.get(), ragasiyamProvider.get(), tamburaProvider.get(), audioSettingsProvider.get(), mediaSessionProvider.get(), mediaMetadataProvider.get(), notificationSettingsProvider.get());
  }

  public static ProvideTamburaNotificationUpdaterFactory create(Provider<Context> contextProvider,
      Provider<User> ragasiyamProvider, Provider<TamburaInputs> tamburaProvider,
      Provider<PlaybackTimer> audioSettingsProvider,
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<MediaMetadataCompat.Builder> mediaMetadataProvider,
      Provider<InappProductInventory> notificationSettingsProvider) {
    // Forwards the providers in the same order the constructor declares them.
    return new ProvideTamburaNotificationUpdaterFactory(contextProvider, ragasiyamProvider, tamburaProvider, audioSettingsProvider, mediaSessionProvider, mediaMetadataProvider, notificationSettingsProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. A null from the module method
   * throws NullPointerException with the message below instead of reaching the caller.
   */
  public static TamburaNotificationUpdater provideTamburaEngine(Context context, User ragasiyam,
      TamburaInputs tambura, PlaybackTimer audioSettings, MediaSessionCompat mediaSession,
      MediaMetadataCompat.Builder mediaMetadata, InappProductInventory notificationSettings) {
    // Only the returned updater is null-checked. A null argument reaches the module method
    // unchanged, because no input is checked here.
    return Preconditions.checkNotNull(AppModule.Companion.createTamburaNotificationUpdater(context, ragasiyam, tambura, audioSettings, mediaSession, mediaMetadata, notificationSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
