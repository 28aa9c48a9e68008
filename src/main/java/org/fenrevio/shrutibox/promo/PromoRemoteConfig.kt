/*
 * Reads Firebase Remote Config values for playback-duration limits and for the timing of the
 * rating prompt and the promos. It extends CloudPromoBase, which supplies remoteConfig() and
 * promoConfig(). It implements PlaybackDurationConfig by mapping each PlaybackDuration to a remote
 * minute value, with NONSTOP fixed in code. applyDefaults copies each feature's wait days, wait
 * uses and snooze days from remote keys into the PromoConfig. isAvailable and isFree read
 * per-duration flags in the same way.
 */
package org.fenrevio.shrutibox.promo

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackDurationConfig
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.cloud.readBoolean
import org.fenrevio.common.components.cloud.readInt
import org.fenrevio.common.components.cloud.readLong
import org.fenrevio.common.components.config.PromoConfig
import org.fenrevio.shrutibox.model.Feature

class PromoRemoteConfig(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        promoConfig: PromoConfig<Feature>)
    : CloudPromoBase<Feature, PromoRemoteConfig>(firebaseRemoteConfig, promoConfig),
        PlaybackDurationConfig {

    /**
     * Each branch reads its key on every call, so nothing is cached here. Because the when is an
     * expression with no else, adding a PlaybackDuration value breaks compilation until a branch
     * is added here, in isAvailable and in isFree.
     */
    override fun minutesFor(playbackDuration: PlaybackDuration): Long =
            when (playbackDuration) {
                PlaybackDuration.SHORTER ->
                    remoteConfig().readLong("playback_duration_shorter_minutes")
                PlaybackDuration.SHORT ->
                    remoteConfig().readLong("playback_duration_short_minutes")
                PlaybackDuration.MEDIUM ->
                    remoteConfig().readLong("playback_duration_medium_minutes")
                PlaybackDuration.LONG ->
                    remoteConfig().readLong("playback_duration_long_minutes")
                // -1: no time limit
                PlaybackDuration.NONSTOP ->
                    -1
            }

    /**
     * All five features follow one key pattern: a prefix plus _wait_days, _wait_uses and
     * _snooze_days. Rating uses the prefix rating_prompt, while the others end their prefix in
     * _promo. A Feature without a block here gets no values from this method.
     */
    override fun applyDefaults() {
        with(promoConfig()) {
            // Inside with(Feature.Rating), this refers to the feature, so the setters are resolved
            // on the outer promoConfig() receiver and are passed the feature as their first
            // argument.
            with(Feature.Rating) {
                setWaitDays(this, remoteConfig().readInt("rating_prompt_wait_days"))
                setWaitUses(this, remoteConfig().readInt("rating_prompt_wait_uses"))
                setSnoozeDays(this, remoteConfig().readInt("rating_prompt_snooze_days"))
            }

            with(Feature.Shruti) {
                setWaitDays(this, remoteConfig().readInt("shruti_promo_wait_days"))
                setWaitUses(this, remoteConfig().readInt("shruti_promo_wait_uses"))
                setSnoozeDays(this, remoteConfig().readInt("shruti_promo_snooze_days"))
            }

            with(Feature.Sadhakam) {
                setWaitDays(this, remoteConfig().readInt("sadhakam_promo_wait_days"))
                setWaitUses(this, remoteConfig().readInt("sadhakam_promo_wait_uses"))
                setSnoozeDays(this, remoteConfig().readInt("sadhakam_promo_snooze_days"))
            }

            with(Feature.PremiumOffer) {
                setWaitDays(this, remoteConfig().readInt("premium_offer_promo_wait_days"))
                setWaitUses(this, remoteConfig().readInt("premium_offer_promo_wait_uses"))
                setSnoozeDays(this, remoteConfig().readInt("premium_offer_promo_snooze_days"))
            }

            with(Feature.Premium) {
                setWaitDays(this, remoteConfig().readInt("premium_promo_wait_days"))
                setWaitUses(this, remoteConfig().readInt("premium_promo_wait_uses"))
                setSnoozeDays(this, remoteConfig().readInt("premium_promo_snooze_days"))
            }

        }
    }

    /**
     * The default duration is NONSTOP, which minutesFor turns into -1 with no remote lookup.
     */
    override fun getDuration(): PlaybackDuration =
            PlaybackDuration.NONSTOP

    /**
     * NONSTOP needs no remote flag and is always available. Every other duration is available only
     * when its own boolean key says so.
     */
    fun isAvailable(playbackDuration: PlaybackDuration): Boolean =
            when (playbackDuration) {
                PlaybackDuration.SHORTER ->
                    remoteConfig().readBoolean("playback_duration_shorter_is_available")
                PlaybackDuration.SHORT ->
                    remoteConfig().readBoolean("playback_duration_short_is_available")
                PlaybackDuration.MEDIUM ->
                    remoteConfig().readBoolean("playback_duration_medium_is_available")
                PlaybackDuration.LONG ->
                    remoteConfig().readBoolean("playback_duration_long_is_available")
                PlaybackDuration.NONSTOP -> true
            }

    /**
     * NONSTOP is never free, and getDuration defaults to NONSTOP. As a result,
     * isFree(getDuration()) is always false.
     */
    fun isFree(playbackDuration: PlaybackDuration): Boolean =
            when (playbackDuration) {
                PlaybackDuration.SHORTER ->
                    remoteConfig().readBoolean("playback_duration_shorter_is_free")
                PlaybackDuration.SHORT ->
                    remoteConfig().readBoolean("playback_duration_short_is_free")
                PlaybackDuration.MEDIUM ->
                    remoteConfig().readBoolean("playback_duration_medium_is_free")
                PlaybackDuration.LONG ->
                    remoteConfig().readBoolean("playback_duration_long_is_free")
                PlaybackDuration.NONSTOP -> false
            }
}
