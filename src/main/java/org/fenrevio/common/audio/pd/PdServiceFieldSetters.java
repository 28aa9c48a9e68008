/*
 * Static helpers that assign collaborators directly to fields of a PdAudioManagerService, one
 * method per dependency. Each method writes whatever it is given, null included, with no checks
 * and no ordering between calls.
 */
package org.fenrevio.common.audio.pd;

import android.support.v4.media.session.MediaSessionCompat;

import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.audio.volume.VolumeManager;
import org.fenrevio.common.components.notification.NotificationRouter;
import org.fenrevio.common.components.ragasiyam.User;

public final class PdServiceFieldSetters {
	/**
	 * Stored in the owner's analytics field.
	 */
	public static void setAudioListener(PdAudioManagerService owner, PdAudioListener listener) {
		owner.analytics = listener;
	}

	/**
	 * Stored in the owner's playbackTimeVM field.
	 */
	public static void setPlaybackTimer(PdAudioManagerService owner, PlaybackTimer source) {
		owner.playbackTimeVM = source;
	}

	/**
	 * Stored in the owner's appVolumeManager field.
	 */
	public static void setVolumeManager(PdAudioManagerService owner, VolumeManager handler) {
		owner.appVolumeManager = handler;
	}

	public static void setConfig(PdAudioManagerService owner, PdConfig config) {
		owner.pdConfig = config;
	}

	public static void setEventBus(PdAudioManagerService owner, EventBus bus) {
		owner.pdSymbolEventBus = bus;
	}

	public static void setMediaSession(PdAudioManagerService owner, MediaSessionCompat session) {
		owner.mediaSession = session;
	}

	public static void setNotificationRouter(PdAudioManagerService owner, NotificationRouter controller) {
		// The router goes into the owner's activityClassProvider field.
		owner.activityClassProvider = controller;
	}

	/**
	 * Stored in the owner's user field.
	 */
	public static void setRagasiyamHandler(PdAudioManagerService owner, User handler) {
		owner.user = handler;
	}
}
