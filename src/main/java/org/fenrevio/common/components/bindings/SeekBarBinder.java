package org.fenrevio.common.components.bindings;

import android.widget.SeekBar;

import androidx.databinding.InverseBindingListener;

import org.fenrevio.common.views.MinableSeekBar;

/**
 * Binding adapters for MinableSeekBar's two-way value: the binding sets the range and the value,
 * and reads the value back through getProgress when the user moves the bar.
 */
public final class SeekBarBinder {
    private SeekBarBinder() {
    }

    public static void setMin(MinableSeekBar seekBar, int min) {
        seekBar.setMinValue(min);
    }

    public static void setMax(MinableSeekBar seekBar, int max) {
        seekBar.setMaxValue(max);
    }

    /** Skips an unchanged value so that a rebind does not loop back into the listener. */
    public static void setProgress(MinableSeekBar seekBar, int value) {
        if (seekBar.getValue() != value) {
            seekBar.setValue(value);
        }
    }

    public static int getProgress(MinableSeekBar seekBar) {
        return seekBar.getValue();
    }

    /** Only changes made by the user are reported. */
    public static void setProgressListener(MinableSeekBar seekBar, final InverseBindingListener listener) {
        seekBar.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
