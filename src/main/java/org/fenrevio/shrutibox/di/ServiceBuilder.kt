/*
 * Declares two Android services, PdAudioManagerService and FCMService, that Dagger Android gives
 * member injectors. Each abstract method's return type names the service it covers.
 */
package org.fenrevio.shrutibox.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import org.fenrevio.common.audio.pd.PdAudioManagerService
import org.fenrevio.shrutibox.notification.FCMService

/**
 * The services the graph injects.
 */
@Module
abstract class ServiceBuilder {
    @ContributesAndroidInjector abstract fun bindPdAudioManagerService(): PdAudioManagerService
    @ContributesAndroidInjector abstract fun bindFCMService(): FCMService
}
