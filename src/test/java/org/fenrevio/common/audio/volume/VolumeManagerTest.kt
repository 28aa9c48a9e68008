/*
 * Checks that VolumeManager keeps the app's volume in the "audio" store but gives the system music
 * volume back on pause. After setVolume(11) and pause(), the stream is back at 3. A new manager
 * over the same storage restores 11 on resume, both as its volume and on the stream.
 */
package org.fenrevio.common.audio.volume

import android.content.Context
import android.media.AudioManager
import org.fenrevio.common.components.localstorage.LocalStorage
import org.fenrevio.common.components.util.DeviceInfo
import org.fenrevio.common.components.util.VolumeController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VolumeManagerTest {

    @Test
    fun appVolumeIsKeptAndTheOsVolumeComesBackOnPause() {
        val context: Context = RuntimeEnvironment.getApplication()
        val audioManager = context.getSystemService(AudioManager::class.java)!!
        // Sets the system music volume to 3 with no flags. This is the value pause() must restore.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val storage = LocalStorage(context, "audio")
        val controller = VolumeController(false, DeviceInfo(context))

        VolumeManager(controller, context.contentResolver, storage).apply {
            setVolume(11)
            pause()
        }
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

        val next = VolumeManager(controller, context.contentResolver, storage)
        next.resume()
        assertEquals(11, next.volume)
        assertEquals(11, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
