/*
 * Declares the audio service unbindable and checks that AppModule's media controller observable
 * ends in a RuntimeException once the main looper has run the bind attempt.
 */
package org.fenrevio.shrutibox.di

import android.content.ComponentName
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import org.fenrevio.common.audio.pd.PdAudioManagerService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    @Test
    fun mediaControllerEndsInAnErrorWhenTheServiceCannotBeBound() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PdAudioManagerService::class.java))
        val observer = AppModule.provideMediaControllerObservable(app, MediaSessionCompat(app, "test")).test()
        // The error only reaches the observer after queued main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertError(RuntimeException::class.java)
    }
}
