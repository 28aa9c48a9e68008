/*
 * Keeps a media-style playback notification in step with the service's media session. A
 * MediaControllerCompat bound to the session token feeds metadata and playback-state changes into
 * the cached fields, and each change rebuilds and reposts the notification, or tears it down when
 * playback stops. The notification buttons send package-scoped broadcasts that this receiver turns
 * back into transport-control calls or a custom session command. start() builds the first
 * notification, registers the callback and receiver and promotes the service to foreground, while
 * stop() undoes each step. A non-null mNotification marks the active state and gates both.
 */
package org.fenrevio.common.audio.pd;

import timber.log.Timber;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.fenrevio.common.audio.AppColors;
import org.fenrevio.common.audio.AppDrawables;
import org.fenrevio.common.audio.AppIds;
import org.fenrevio.common.audio.AppStrings;
import org.fenrevio.common.components.util.DeviceInfo;
import org.fenrevio.common.components.notification.NotificationHelper;

public class PdPlaybackNotifier extends BroadcastReceiver {

    /**
     * The int value of a string resource id doubles as the notification id; notify,
     * startForeground and cancel all pass it, so they act on the same notification.
     */
    private final static int notificationId = AppStrings.playback_channel_name;

    private final PdAudioManagerService mService;
    /**
     * Registered on the controller only while a notification exists (start and updateMediaSession
     * check mNotification), and removed in stop.
     */
    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            Timber.d("Received new metadata %s", metadata);
            mMetadata = metadata;
            updateNotification();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Timber.d("Received new playback state %s", state);
            mPlaybackState = state;
            // STOPPED or NONE removes the notification, receiver and foreground state through
            // stop(); any other state rebuilds and reposts it.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
                    state.getState() == PlaybackStateCompat.STATE_NONE) {
                stop();
            } else {
                updateNotification();
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            Timber.d("Session was destroyed, resetting to the new session token");
            // Re-reads the service token; if it changed, the callback moves to a controller for
            // the new session.
            updateMediaSession();
        }
    };

    private PendingIntent premiumIntent;
    private PendingIntent pauseIntent;
    private PendingIntent playIntent;
    private PendingIntent stopIntent;

    // Media Controller
    private PlaybackStateCompat mPlaybackState;
    private MediaMetadataCompat mMetadata;
    private MediaControllerCompat mController;
    private MediaControllerCompat.TransportControls mTransportControls;

    /**
     * Non-null while the notifier is active; start, stop, promoteToForeground and
     * updateMediaSession all branch on it.
     */
    private Notification mNotification;
    private final NotificationManagerCompat mNotificationManager;
    private MediaSessionCompat.Token mSessionToken;

    private final int mNotificationBackgroundColor;

    public PdPlaybackNotifier(PdAudioManagerService service) {
        mService = service;
        // Runs while mNotification is still null, so it creates the controller and transport
        // controls but does not register the callback yet.
        updateMediaSession();

        createPendingIntents();
        mNotificationBackgroundColor =
                common.android.base.utils.ResourceUtils.getColor(service, AppColors.notification_background, android.graphics.Color.DKGRAY);

        mNotificationManager = DeviceInfo.getNotificationManagerCompat(service);
        // Clears every notification this app has posted, so no stale playback notification stays
        // from an earlier run.
        mNotificationManager.cancelAll();
    }

    /**
     * Adds exactly one action, picked in order: playing gives pause, else limited playback gives
     * premium, else play. Returns 0 because this is the first action added to the builder, the
     * index the compact view shows. Expects mPlaybackState to be non-null, which buildNotification
     * ensures.
     */
    private int updatePlayPauseAction(final NotificationCompat.Builder builder) {
        Timber.d("updatePlayPauseAction");
        String label;
        int icon;
        PendingIntent intent;
        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) { // pause | stop
            label = mService.getString(AppStrings.pause);
            icon = AppIds.ic_pause;
            intent = pauseIntent;
        } else if (mService.isPlaybackLimited()) { // promote to play full version | stop
            label = mService.getString(AppStrings.premium);
            icon = AppIds.ic_premium;
            intent = premiumIntent;
        } else { // play | stop
            label = mService.getString(AppStrings.play);
            icon = AppIds.ic_play;
            intent = playIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent));
        return 0; // index of the play/pause action
    }

    private void createPendingIntents() {
        final String pkg = mService.getPackageName();
        // All four share request code 108 but carry different actions, so the system keeps them as
        // separate PendingIntents; FLAG_CANCEL_CURRENT replaces any existing one with the same
        // action, and setPackage keeps the broadcast inside this app.
        pauseIntent = PendingIntent.getBroadcast(mService, 108,
                new Intent("org.fenrevio.audio.pause").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(mService, 108,
                new Intent("org.fenrevio.audio.play").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopIntent = PendingIntent.getBroadcast(mService, 108,
                new Intent("org.fenrevio.audio.stop").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        premiumIntent = PendingIntent.getBroadcast(mService, 108,
                new Intent("org.fenrevio.audio.premium").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Notification buildNotification() {
        Timber.d("updateNotificationMetadata. mMetadata=%s", mMetadata);
        // Without both metadata and a playback state there is nothing to show; callers treat null
        // as no notification.
        if (mMetadata == null || mPlaybackState == null) {
            return null;
        }

        // Notification channels exist only from Android O; the channel id here must match the one
        // passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel(mService, "org.fenrevio.common.channel_playback",
                    mService.getString(AppStrings.playback_channel_name),
                    false, NotificationManager.IMPORTANCE_LOW);
        }

        final NotificationCompat.Builder builder = createNotificationBuilder();
        return builder.build();
    }

    private NotificationCompat.Builder createNotificationBuilder() {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, "org.fenrevio.common.channel_playback");
        // Called before any other action is added, so the returned index 0 really is the
        // play/pause action.
        final int playPauseActionIndex = updatePlayPauseAction(builder);
        final MediaDescriptionCompat description = mMetadata.getDescription();

        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(mSessionToken);
        mediaStyle.setShowActionsInCompactView(playPauseActionIndex);
        mediaStyle.setShowCancelButton(true);
        // Both the cancel button and the delete intent send the stop broadcast, so dismissing the
        // notification stops playback through the transport controls.
        mediaStyle.setCancelButtonIntent(stopIntent);

        builder.setStyle(mediaStyle);
        // setOnlyAlertOnce keeps the repeated reposts on state or metadata changes from alerting
        // again.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSmallIcon(AppIds.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(mService.getResources(), AppDrawables.notification_large_icon))
                .setColor(mNotificationBackgroundColor)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(mService.getContentPendingIntent())
                .setDeleteIntent(stopIntent)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setUsesChronometer(true);

        updateNotificationPlaybackState(builder);

        return builder;
    }

    private void updateNotificationPlaybackState(final NotificationCompat.Builder builder) {
        Timber.d("updateNotificationPlaybackState. mPlaybackState=%s",
                mPlaybackState);
        // With no cached state, foreground is dropped and the cached state is cleared. Otherwise
        // the builder is told whether playback is running.
        if (mPlaybackState == null) {
            Timber.d("updateNotificationPlaybackState. cancelling notification!");
            mService.stopForeground(true);
            mNotification = null;
            mPlaybackState = null;
        } else {
            // Ongoing only while playing, so a paused notification can be swiped away, which fires
            // the stop delete intent.
            final boolean isPlaying = mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING;
            builder.setOngoing(isPlaying);
        }
    }

    private void updateNotification() {
        final Notification notification = buildNotification();
        // The result is stored even when null, so a failed build also clears the active state and
        // later promoteToForeground calls do nothing.
        mNotification = notification;
        if (notification != null) {
            // Reposting with the same id replaces the shown notification instead of adding
            // another.
            mNotificationManager.notify(notificationId, notification);
        }
    }

    private void updateMediaSession() {
        final MediaSessionCompat.Token token = mService.getSessionToken();
        // True only when the token changed: null to non-null, or non-null to a different or null
        // value; two null tokens or equal tokens leave everything untouched.
        if ((mSessionToken == null && token != null) ||
                (mSessionToken != null &&
                        !mSessionToken.equals(token))) {

            if (mController != null) {
                mController.unregisterCallback(callback);
            }

            mSessionToken = token;
            if (token != null) {
                mController = new MediaControllerCompat(mService, token);
                mTransportControls = mController.getTransportControls();
                // Mirrors start(): the callback is attached only while a notification is shown.
                if (mNotification != null) {
                    mController.registerCallback(callback);
                }
            }
        }
    }

    public void demoteFromForeground() {
        // false keeps the notification visible while leaving foreground; any exception is logged
        // and swallowed.
        try {
            mService.stopForeground(false);
        } catch (final Exception e) {
            Timber.e(e, "attempting to stop foreground throws!");
        }
    }

    public void promoteToForeground() {
        // Does nothing until a notification has been built.
        if (mNotification != null) {
            mService.startForeground(notificationId, mNotification);
        }
    }

    public void start() {
        // Only the first call while inactive reads state and registers; later calls just promote
        // to foreground again. Needs mController, so the service must have had a session token by
        // now.
        if (mNotification == null) {
            mMetadata = mController.getMetadata();
            mPlaybackState = mController.getPlaybackState();

            mNotification = buildNotification();

            // If the build returns null, neither the callback nor the receiver is registered and
            // promoteToForeground below does nothing.
            if (mNotification != null) {
                mController.registerCallback(callback);
                final IntentFilter filter = new IntentFilter();

                filter.addAction("org.fenrevio.audio.pause"); // PAUSE
                filter.addAction("org.fenrevio.audio.play"); // PLAY
                filter.addAction("org.fenrevio.audio.stop"); // STOP
                filter.addAction("org.fenrevio.audio.premium"); // PREMIUM

                mService.registerReceiver(this, filter);
            }

        }
        promoteToForeground();
    }

    public void stop() {
        // Gated on mNotification so teardown runs once per start; a second call is a no-op.
        if (mNotification != null) {
            mController.unregisterCallback(callback);
            try {
                mNotificationManager.cancel(notificationId);
                mService.unregisterReceiver(this);
            } catch (final IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }

            // true also removes the notification shown by startForeground.
            mService.stopForeground(true);
            mNotification = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // An empty action is treated as an error and throws.
        if (common.android.base.utils.StringUtils.isEmpty(action)) {
            throw new IllegalStateException();
        }

        Timber.d("Received intent with action %s", action);
        switch (action) {
            case "org.fenrevio.audio.pause":
                mTransportControls.pause();
                break;
            case "org.fenrevio.audio.play":
                mTransportControls.play();
                break;
            case "org.fenrevio.audio.stop":
                mTransportControls.stop();
                break;
            case "org.fenrevio.audio.premium":
                // Closes open system dialogs such as the notification shade before sending the
                // custom "show_premium" command with no extras or result receiver.
                context.sendBroadcast(
                        new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                mController.sendCommand(
                        "show_premium",
                        null, null);
                break;
            default:
                Timber.w("Unknown intent ignored. Action=%s", action);
        }
    }
}
