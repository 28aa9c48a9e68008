package org.fenrevio.common.components.cloud

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.components.config.PromoConfig

/**
 * Remote config values for promos and offers. Subclasses copy their promo timings into the
 * PromoConfig in applyDefaults.
 */
abstract class CloudPromoBase<P, C : CloudPromoBase<P, C>>(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val promoConfig: PromoConfig<P>
) {
    fun remoteConfig(): FirebaseRemoteConfig = firebaseRemoteConfig

    fun promoConfig(): PromoConfig<P> = promoConfig

    open fun applyDefaults() {}

    fun getHelpVideoId(): String = firebaseRemoteConfig.getString("help_video_id")

    fun offerPercentage(): Int = firebaseRemoteConfig.readInt("offer_percentage")

    fun offerDurationHours(): Int = firebaseRemoteConfig.readInt("offer_duration_hours")
}

fun FirebaseRemoteConfig.readLong(key: String): Long = getLong(key)

fun FirebaseRemoteConfig.readInt(key: String): Int = getLong(key).toInt()

fun FirebaseRemoteConfig.readBoolean(key: String): Boolean = getBoolean(key)
