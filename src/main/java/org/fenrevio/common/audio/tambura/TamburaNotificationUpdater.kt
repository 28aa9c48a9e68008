/*
 * Builds the media session's notification title and subtitle from the tuning inputs, the user's
 * tier and any current in-app offer, and pushes them as MediaSessionCompat metadata. Each text is
 * rebuilt in update, which runs when the tambura is ready, when playback starts or stops, and on
 * any user property change while resumed. A stop caused by the playback timer finishing picks a
 * second set of texts per tier. onResume and onPause must be paired so the user callback is
 * registered only between them.
 */
package org.fenrevio.common.audio.tambura

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.databinding.Observable
import org.fenrevio.common.audio.R
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import java.util.Locale

class TamburaNotificationUpdater(
    private val context: Context,
    private val user: User,
    private val tamburaInputs: TamburaInputs,
    private val playbackTimeViewModel: PlaybackTimer,
    private val mediaSession: MediaSessionCompat,
    private val mediaMetadataBuilder: MediaMetadataCompat.Builder,
    private val inappProductInventory: InappProductInventory
) {

    /**
     * Ignores which property changed and always rebuilds with stoppedByPreset false, so a user
     * change after a preset stop replaces the preset-stopped texts.
     */
    private val userChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            update()
        }
    }

    private val restartPlaybackText: String = context.getString(R.string.notification_restart_playback)

    /**
     * Only PA, MA1, SA and NI3 have labels; any other first swaram throws IllegalStateException
     * out of update.
     */
    private fun firstSwaramText(): String = when (tamburaInputs.firstSwaram) {
        SwaraSthanam.PA -> context.getString(R.string.first_swaram_pa)
        SwaraSthanam.MA1 -> context.getString(R.string.first_swaram_ma1)
        SwaraSthanam.SA -> context.getString(R.string.first_swaram_sa)
        SwaraSthanam.NI3 -> context.getString(R.string.first_swaram_ni3)
        else -> throw IllegalStateException("Unsupported first swaram: " + tamburaInputs.firstSwaram)
    }

    private fun kattaiText(): String = tamburaInputs.displayText

    /**
     * The kattai text, three spaces, then the swaram label in brackets.
     */
    private fun titleText(): String = kattaiText() + "   (" + firstSwaramText() + ")"

    /**
     * No current offer, or an offer with no label, gives an empty string, which unlockText treats
     * as no offer.
     */
    private fun offerText(): String = inappProductInventory.currentOffer?.offerLabel ?: ""

    /**
     * Fills the stopped-by-preset message with the timer's duration text, formatted with a fixed
     * English locale.
     */
    private fun presetStoppedText(): String =
        context.getString(R.string.notification_playback_stopped_due_to_preset)
            .format(Locale.ENGLISH, playbackTimeViewModel.getDurationText(context))

    /**
     * For trial users an offer label is put before the text. For free users it is put
     * after, in brackets. Premium users get an empty string.
     */
    private fun unlockText(): String = when (user.tier) {
        UserTier.TRIAL -> {
            var text = context.getString(R.string.notification_unlock_trial)
            val offer = offerText()
            if (offer.isNotEmpty()) {
                text = "$offer! $text"
            }
            text
        }
        UserTier.FREE -> {
            var text = context.getString(R.string.notification_unlock_free)
            val offer = offerText()
            if (offer.isNotEmpty()) {
                text = "$text ($offer)"
            }
            text
        }
        else -> ""
    }

    /**
     * Each access level must set both title and subtitle, so a new UserTier value needs a
     * branch in both when blocks.
     */
    private fun update(stoppedByPreset: Boolean = false) {
        val title: String
        val subtitle: String
        if (stoppedByPreset) {
            when (user.tier) {
                UserTier.PREMIUM -> {
                    title = titleText()
                    subtitle = presetStoppedText()
                }
                UserTier.TRIAL -> {
                    title = titleText()
                    subtitle = unlockText()
                }
                // Free users see the unlock prompt as the title and a restart prompt in place of
                // the kattai.
                UserTier.FREE -> {
                    title = unlockText()
                    subtitle = restartPlaybackText
                }
            }
        } else {
            when (user.tier) {
                UserTier.PREMIUM -> {
                    title = kattaiText()
                    subtitle = firstSwaramText()
                }
                UserTier.TRIAL, UserTier.FREE -> {
                    title = titleText()
                    subtitle = unlockText()
                }
            }
        }
        setMetadata(title, subtitle)
    }

    private fun setMetadata(title: String, subtitle: String) {
        // The builder is shared and mutated in place, so any other keys already on it are kept in
        // each metadata built here.
        mediaSession.setMetadata(mediaMetadataBuilder.apply {
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
        }.build())
    }

    fun onPlaybackStarted() {
        update()
    }

    fun onPlaybackStopped() {
        // isFinished chooses the preset-stopped texts; otherwise the same texts as during playback
        // are shown.
        update(playbackTimeViewModel.isFinished)
    }

    fun onPause() {
        user.removeOnPropertyChangedCallback(userChangedCallback)
    }

    fun onReady() {
        update()
    }

    fun onResume() {
        user.addOnPropertyChangedCallback(userChangedCallback)
    }
}
