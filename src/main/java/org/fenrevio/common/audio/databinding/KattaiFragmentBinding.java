/*
 * Declares the views of the kattai fragment layout and its tuner variable;
 * KattaiFragmentBindingImpl supplies the views and binds the tuner to them and to the nested
 * selection binding.
 */
package org.fenrevio.common.audio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.kattai.FineTunePicker;
import org.fenrevio.common.audio.kattai.TuningViewModel;

/**
 * Base binding of fragment_kattai: toolbar, the included kattai selection, the fine-tune picker
 * with its increment/decrement buttons, and the reset button.
 */
public abstract class KattaiFragmentBinding extends ViewDataBinding {

    public final Button decrementButton;

    public final FineTunePicker fineTunePicker;

    public final Button incrementButton;

    /**
     * Receives its tuner from KattaiFragmentBindingImpl during that binding's passes.
     */
    public final KattaiBinding kattaiSelection;

    public final Button resetButton;

    public final Toolbar toolbar;

    /**
     * Null until setTuner runs.
     */
    @Bindable
    protected TuningViewModel mTuner;

    protected KattaiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button decrementButton, FineTunePicker fineTunePicker,
                                    Button incrementButton, KattaiBinding kattaiSelection,
                                    Button resetButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decrementButton = decrementButton;
        this.fineTunePicker = fineTunePicker;
        this.incrementButton = incrementButton;
        this.kattaiSelection = kattaiSelection;
        // Marks this binding as the container of the included one, which the data binding base
        // class uses to route the child's rebind requests through this binding.
        setContainedBinding(this.kattaiSelection);
        this.resetButton = resetButton;
        this.toolbar = toolbar;
    }

    public abstract void setTuner(TuningViewModel tuner);
}
