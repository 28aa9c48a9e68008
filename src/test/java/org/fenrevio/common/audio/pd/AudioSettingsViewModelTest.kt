/*
 * Checks that settings applied through AudioSettingsViewModel.applyChanges() reach the "audio"
 * local storage and are read back by a PdConfig built afterwards over that storage. Each
 * pdConfig() call builds a new PdConfig, so the assertions read stored values, not state held by
 * the view model's own config.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import org.fenrevio.common.audio.AudioChannelConfig
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.components.localstorage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioSettingsViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val storage = LocalStorage(context, "audio")

    /**
     * App, device and patch arguments are the same on every call. Only the shared storage carries
     * the applied values.
     */
    private fun pdConfig() = PdConfig(context, AppAudioConfig(AudioChannelConfig.DEFAULT, AudioBehavior.STATIC),
        DeviceAudioConfig(false), storage, PdPatch.TAMBURA)

    @Test
    fun appliedSettingsAreReadBackByPdConfig() {
        val viewModel = AudioSettingsViewModel(context, pdConfig())
        viewModel.sampleRate = SampleRate.SR_48000
        viewModel.inputPreset = InputPreset.Unprocessed
        viewModel.applyChanges()

        assertEquals(SampleRate.SR_48000, pdConfig().sampleRateOverride)
        assertEquals(InputPreset.Unprocessed, pdConfig().inputPreset)
    }

    @Test
    fun audioApiOfTheOldEngineReadsBackAsChosen() {
        val viewModel = AudioSettingsViewModel(context, pdConfig())
        // The output API is chosen together with the OPENSL_STREAM engine, the case this test
        // covers.
        viewModel.engine = AudioEngine.OPENSL_STREAM
        viewModel.outputAudioApi = AudioApi.OpenSLES
        viewModel.applyChanges()

        assertEquals(AudioApi.OpenSLES, pdConfig().outputAudioApi)
    }
}
