package org.fenrevio.common.components.notification

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes this install to the push topics that address it: all installs, its app version, the
 * lowest API level it supports, its cache version and its premium state.
 */
class TopicsSubscriber(
    private val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val versionCode: Int,
    private val minApiLevel: Int,
    private val cacheVersion: Int
) {
    fun subscribeToTopics(premium: Boolean) {
        listOf("all", "version_$versionCode", "min_api_$minApiLevel", "cache_$cacheVersion")
            .forEach { firebaseMessaging.subscribeToTopic(it) }
        firebaseMessaging.subscribeToTopic(if (premium) "premium" else "free")
        firebaseMessaging.unsubscribeFromTopic(if (premium) "free" else "premium")
    }
}
