/*
 * A seek bar that works over a minValue..maxValue range instead of 0..max. The range and current
 * value live in fields, and applyRange maps them onto the bar as max = maxValue - minValue and
 * progress = value - minValue. User drags map back through value = minValue + progress and go to
 * the listener; values set from code are not reported.
 */
package org.fenrevio.common.audio.kattai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The kattai dialog's fine-tune picker: a slider over minValue..maxValue that reports each value
 * the user moves it to.
 */
public class FineTunePicker extends AppCompatSeekBar {

    private int minValue;

    private int maxValue;

    private int value;

    private OnValueChangeListener listener;

    public FineTunePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // For example, minValue -5 and progress 3 give value -2.
                    value = minValue + progress;
                    if (listener != null) {
                        listener.onValueChange(FineTunePicker.this, value);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The setters can be called in any order, because each one recomputes both max and progress
     * from all three fields; min 10, max 30 and value 25 give max 20 and progress 5.
     */
    private void applyRange() {
        setMax(maxValue - minValue);
        setProgress(value - minValue);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        applyRange();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        applyRange();
    }

    public void setValue(int value) {
        this.value = value;
        applyRange();
    }

    public interface OnValueChangeListener {
        void onValueChange(View picker, int value);
    }
}
