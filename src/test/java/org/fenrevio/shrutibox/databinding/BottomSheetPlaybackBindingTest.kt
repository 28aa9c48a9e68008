package org.fenrevio.shrutibox.databinding

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.fenrevio.common.audio.playback.PlaybackDuration
import org.fenrevio.common.audio.playback.PlaybackDurationConfig
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.shrutibox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottomSheetPlaybackBindingTest {

    private val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Fenrevio_Theme_Dark)

    private val config = object : PlaybackDurationConfig {
        override fun getDuration() = PlaybackDuration.MEDIUM
        override fun minutesFor(duration: PlaybackDuration): Long = (duration.ordinal + 1) * 5L
    }

    private val timer = PlaybackTimer(MediaSessionCompat(themed, "test"), MediaMetadataCompat.Builder(), config)

    private fun bind(): BottomSheetPlaybackBinding {
        val root = LayoutInflater.from(themed).inflate(R.layout.bottom_sheet_playback, null, false)
        return BottomSheetPlaybackBinding(null, root).apply {
            setContext(themed)
            setAudioItem(timer)
            executePendingBindings()
        }
    }

    private fun checked(binding: BottomSheetPlaybackBinding) = binding.run {
        mapOf(PlaybackDuration.SHORTER to shorterRadio, PlaybackDuration.SHORT to shortRadio,
            PlaybackDuration.MEDIUM to mediumRadio, PlaybackDuration.LONG to longRadio,
            PlaybackDuration.NONSTOP to nonstopRadio)
            .filterValues { it.isChecked }.keys
    }

    @Test
    fun radiosFollowTheTimersDurationAndSetIt() {
        val binding = bind()
        assertEquals(setOf(PlaybackDuration.MEDIUM), checked(binding))
        assertEquals("15 ${themed.getString(R.string.playback_duration_unit)}", binding.mediumRadio.text.toString())

        timer.duration = PlaybackDuration.LONG
        binding.executePendingBindings()
        assertEquals(setOf(PlaybackDuration.LONG), checked(binding))

        binding.shorterRadio.performClick()
        assertEquals(PlaybackDuration.SHORTER, timer.duration)
        binding.executePendingBindings()
        assertEquals(setOf(PlaybackDuration.SHORTER), checked(binding))
    }
}
