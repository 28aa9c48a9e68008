/*
 * Declares the views of the kattai selection layout and its tuner variable; KattaiBindingImpl
 * supplies the views and keeps them in step with a TuningViewModel. The radios run 1, 1 half, 2, 2
 * half, 3, 4, 4 half, 5, 5 half, 6, 6 half, 7, with no half step after 3 or 7.
 */
package org.fenrevio.common.audio.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.kattai.TuningViewModel;

/**
 * Base binding of the kattai selection layout: twelve pitch radios, the octave group and its
 * low/high buttons, bound to a TuningViewModel.
 */
public abstract class KattaiBinding extends ViewDataBinding {

    /**
     * Enabled together with lowButton from the tuner's lowAvailable value; neither button has its
     * checked state bound.
     */
    public final RadioButton highButton;

    public final RadioButton lowButton;

    /**
     * Has no bound attribute; KattaiBindingImpl only finds it by id.
     */
    public final RadioGroup octaveGroup;

    public final RadioButton radioKattai1;

    public final RadioButton radioKattai1Half;

    public final RadioButton radioKattai2;

    public final RadioButton radioKattai2Half;

    public final RadioButton radioKattai3;

    public final RadioButton radioKattai4;

    public final RadioButton radioKattai4Half;

    public final RadioButton radioKattai5;

    public final RadioButton radioKattai5Half;

    public final RadioButton radioKattai6;

    public final RadioButton radioKattai6Half;

    public final RadioButton radioKattai7;

    /**
     * Null until setTuner runs; the subclass registers it so the tuner's property changes trigger
     * rebinds.
     */
    @Bindable
    protected TuningViewModel mTuner;

    /**
     * Every view parameter but the group is a RadioButton, so passing two radios in the wrong
     * order compiles and checks the wrong one.
     */
    protected KattaiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RadioButton highButton, RadioButton lowButton, RadioGroup octaveGroup,
                            RadioButton radioKattai1, RadioButton radioKattai1Half,
                            RadioButton radioKattai2, RadioButton radioKattai2Half,
                            RadioButton radioKattai3, RadioButton radioKattai4,
                            RadioButton radioKattai4Half, RadioButton radioKattai5,
                            RadioButton radioKattai5Half, RadioButton radioKattai6,
                            RadioButton radioKattai6Half, RadioButton radioKattai7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highButton = highButton;
        this.lowButton = lowButton;
        this.octaveGroup = octaveGroup;
        this.radioKattai1 = radioKattai1;
        this.radioKattai1Half = radioKattai1Half;
        this.radioKattai2 = radioKattai2;
        this.radioKattai2Half = radioKattai2Half;
        this.radioKattai3 = radioKattai3;
        this.radioKattai4 = radioKattai4;
        this.radioKattai4Half = radioKattai4Half;
        this.radioKattai5 = radioKattai5;
        this.radioKattai5Half = radioKattai5Half;
        this.radioKattai6 = radioKattai6;
        this.radioKattai6Half = radioKattai6Half;
        this.radioKattai7 = radioKattai7;
    }

    public abstract void setTuner(TuningViewModel tuner);
}
