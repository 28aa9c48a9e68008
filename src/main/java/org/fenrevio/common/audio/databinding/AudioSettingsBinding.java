/*
 * Declares the views of the audio settings layout and its single view model variable;
 * AudioSettingsBindingImpl passes in the views it finds and implements setViewModel. The view
 * fields are final and set once in the constructor.
 */
package org.fenrevio.common.audio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.pd.AudioSettingsViewModel;

/** Binding of audio_settings: one spinner per setting of the AudioSettingsViewModel. */
public abstract class AudioSettingsBinding extends ViewDataBinding {

    public final Toolbar appbar;
    public final Spinner engineSpinner;
    public final Spinner sampleRateSpinner;
    public final Spinner inputApiSpinner;
    public final Spinner outputApiSpinner;
    public final Spinner inputPresetSpinner;
    public final Button restartButton;
    public final Button launchButton;

    /**
     * Null until setViewModel runs; getViewModel hands back whatever was last set, null included.
     */
    protected AudioSettingsViewModel mViewModel;

    /**
     * The views arrive in parameter order; the five spinners share one type, so swapping two of
     * them still compiles but binds the wrong setting.
     */
    protected AudioSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar appbar,
                                   Spinner engineSpinner, Spinner sampleRateSpinner, Spinner inputApiSpinner,
                                   Spinner outputApiSpinner, Spinner inputPresetSpinner, Button restartButton,
                                   Button launchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.engineSpinner = engineSpinner;
        this.sampleRateSpinner = sampleRateSpinner;
        this.inputApiSpinner = inputApiSpinner;
        this.outputApiSpinner = outputApiSpinner;
        this.inputPresetSpinner = inputPresetSpinner;
        this.restartButton = restartButton;
        this.launchButton = launchButton;
    }

    public abstract void setViewModel(AudioSettingsViewModel viewModel);

    public AudioSettingsViewModel getViewModel() {
        return mViewModel;
    }
}
