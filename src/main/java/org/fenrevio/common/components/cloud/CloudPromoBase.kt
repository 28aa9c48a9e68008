package org.fenrevio.common.components.cloud

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.components.R
import org.fenrevio.common.components.config.PromoConfig

fun FirebaseRemoteConfig.readLong(key: String): Long = getLong(key)

fun FirebaseRemoteConfig.readInt(key: String): Int = getLong(key).toInt()

fun FirebaseRemoteConfig.readBoolean(key: String): Boolean = getBoolean(key)

/**
 * Remote config shared by the app's parts: the help video, the offer, the product ids and, through
 * [applyDefaults], the promo timings. The defaults shipped with the app stand until a fetch
 * brings newer values; [applyDefaults] runs once the defaults are set and again after a fetch.
 */
abstract class CloudPromoBase<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val promoConfig: PromoConfig<PromoType>
) {

    init {
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnSuccessListener { applyDefaults() }
        firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener { applyDefaults() }
    }

    fun remoteConfig() = firebaseRemoteConfig

    fun promoConfig() = promoConfig

    /** Copies remote values into the promo config. */
    open fun applyDefaults() {}

    fun getHelpVideoId(): String = firebaseRemoteConfig.getString("help_video_id")

    fun offerPercentage(): Int = firebaseRemoteConfig.readInt("offer_percentage")

    fun offerDurationHours(): Int = firebaseRemoteConfig.readInt("offer_duration_hours")

    fun getProductIds(): String = firebaseRemoteConfig.getString("product_ids")
}
