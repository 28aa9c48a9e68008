package org.fenrevio.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar whose range starts at a settable minimum on every API level: the underlying bar runs
 * from 0 to max - min and the value is offset by min.
 */
public class MinableSeekBar extends AppCompatSeekBar {
    private int minValue = 0;
    private int maxValue = 100;

    public MinableSeekBar(Context context) {
        super(context);
    }

    public MinableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMinValue() {
        return minValue;
    }

    /** Keeps the current value where the new range allows. */
    public void setMinValue(int min) {
        int value = getValue();
        minValue = min;
        setMax(Math.max(0, maxValue - minValue));
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int max) {
        int value = getValue();
        maxValue = max;
        setMax(Math.max(0, maxValue - minValue));
        setValue(value);
    }

    public int getValue() {
        return getProgress() + minValue;
    }

    /** Values outside min..max are clamped by the bar. */
    public void setValue(int value) {
        setProgress(value - minValue);
    }
}
