/*
 * Shared base for dialogs that choose a kattai. Subclasses supply the inflated layout through
 * inflateBinding, setupViews and getBinding. The base wires twelve radio buttons and the low/high
 * octave buttons to a TuningViewModel. The lifecycle order is: onAttach injects and captures a
 * KattaiListener host, onCreateView inflates and then calls setupViews, onResume starts observing
 * the tuner, and onPause saves it and stops observing. Each user action updates the tuner and then
 * reports the new kattai and fine tune to the listener.
 */
package org.fenrevio.common.audio.kattai;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenrevio.common.audio.AudioEvents;
import org.fenrevio.common.audio.AudioTheme;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.databinding.KattaiBinding;

public abstract class KattaiSelectionBase extends DialogFragment {

    /**
     * Package-private so KattaiBindings.bindTuner can assign it. The click handlers and lifecycle
     * methods dereference it without a null check.
     */
    TuningViewModel tuner;

    private KattaiListener listener;

    /**
     * Re-checks the octave group when the low property or all properties change. It is registered
     * only between onResume and onPause.
     */
    private final Observable.OnPropertyChangedCallback tunerObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == AudioEvents.low
                    || propertyId == AudioEvents._all) {
                syncSelection(getBinding());
            }
        }
    };

    /**
     * Builds a new list each call. It holds only the twelve main kattai buttons; low variants are
     * reached through the octave buttons.
     */
    private List<RadioButton> getRadioButtons(KattaiBinding binding) {
        return new ArrayList<>(Arrays.asList(
                binding.radioKattai1, binding.radioKattai1Half,
                binding.radioKattai2, binding.radioKattai2Half,
                binding.radioKattai3, binding.radioKattai4,
                binding.radioKattai4Half, binding.radioKattai5,
                binding.radioKattai5Half, binding.radioKattai6,
                binding.radioKattai6Half, binding.radioKattai7
        ));
    }

    private void onRadioClicked(View radioButton) {
        selectKattaiById(radioButton.getId());
        notifyChanged();
    }

    /**
     * Checks the octave group directly because setLow fires a low change only when the current
     * kattai has a low variant (6, 6½ or 7).
     */
    private void onLowClicked(KattaiBinding binding, View button) {
        tuner.setLow(true);
        binding.octaveGroup.check(ViewIds.radio_low);
        notifyChanged();
    }

    private void onHighClicked(KattaiBinding binding, View button) {
        tuner.setLow(false);
        binding.octaveGroup.check(ViewIds.radio_high);
        notifyChanged();
    }

    /**
     * Passes preserveLow as true so the current octave carries over. For example, with SEVEN_LOW
     * current, tapping the 6 button selects SIX_LOW, because SIX's gender differs from
     * SEVEN_LOW's. Ids not listed are ignored.
     */
    private void selectKattaiById(int radioButtonId) {
        if (radioButtonId == ViewIds.radio_kattai_1) {
            tuner.selectKattai(Kattai.ONE, true);
        } else if (radioButtonId == ViewIds.radio_kattai_1_5) {
            tuner.selectKattai(Kattai.ONE_AND_HALF, true);
        } else if (radioButtonId == ViewIds.radio_kattai_2) {
            tuner.selectKattai(Kattai.TWO, true);
        } else if (radioButtonId == ViewIds.radio_kattai_2_5) {
            tuner.selectKattai(Kattai.TWO_AND_HALF, true);
        } else if (radioButtonId == ViewIds.radio_kattai_3) {
            tuner.selectKattai(Kattai.THREE, true);
        } else if (radioButtonId == ViewIds.radio_kattai_4) {
            tuner.selectKattai(Kattai.FOUR, true);
        } else if (radioButtonId == ViewIds.radio_kattai_4_5) {
            tuner.selectKattai(Kattai.FOUR_AND_HALF, true);
        } else if (radioButtonId == ViewIds.radio_kattai_5) {
            tuner.selectKattai(Kattai.FIVE, true);
        } else if (radioButtonId == ViewIds.radio_kattai_5_5) {
            tuner.selectKattai(Kattai.FIVE_AND_HALF, true);
        } else if (radioButtonId == ViewIds.radio_kattai_6) {
            tuner.selectKattai(Kattai.SIX, true);
        } else if (radioButtonId == ViewIds.radio_kattai_6_5) {
            tuner.selectKattai(Kattai.SIX_AND_HALF, true);
        } else if (radioButtonId == ViewIds.radio_kattai_7) {
            tuner.selectKattai(Kattai.SEVEN, true);
        }
    }

    /**
     * The checked listener bolds the selected button's text. Selection follows clicks, so checking
     * a button from code does not call selectKattai.
     */
    private void bindRadioButtons(KattaiBinding binding) {
        CompoundButton.OnCheckedChangeListener checkedListener =
                (button, checked) -> button.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);

        View.OnClickListener clickListener =
                (radioButton) -> onRadioClicked(radioButton);

        for (RadioButton button : getRadioButtons(binding)) {
            button.setOnCheckedChangeListener(checkedListener);
            button.setOnClickListener(clickListener);
        }
    }

    private void setupRadioGroup(KattaiBinding binding) {
        bindRadioButtons(binding);
        setupButtons(binding);
    }

    /**
     * Ends by syncing the octave group so it matches the tuner when the view first appears.
     */
    private void setupButtons(KattaiBinding binding) {
        binding.lowButton.setOnClickListener((View button) -> onLowClicked(binding, button));
        binding.highButton.setOnClickListener((View button) -> onHighClicked(binding, button));

        syncSelection(binding);
    }

    /**
     * Any kattai that is not a low variant, including 1 to 5, checks the high button.
     */
    private void syncSelection(KattaiBinding binding) {
        binding.octaveGroup.check(
                tuner.isLow()
                        ? ViewIds.radio_low
                        : ViewIds.radio_high);
    }

    /**
     * Does nothing when the host activity does not implement KattaiListener.
     */
    protected void notifyChanged() {
        if (listener != null) {
            listener.onKattaiChanged(tuner.getKattai(), tuner.getFineTune());
        }
    }

    /**
     * Undoes the listeners set by bindRadioButtons and setupButtons; getBinding must still return
     * the layout here.
     */
    protected void unbindListeners() {
        KattaiBinding binding = getBinding();

        binding.lowButton.setOnClickListener(null);
        binding.highButton.setOnClickListener(null);

        for (RadioButton button : getRadioButtons(binding)) {
            button.setOnClickListener(null);
            button.setOnCheckedChangeListener(null);
        }
    }

    protected abstract ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Subclasses call this from setupViews once their binding and tuner exist.
     */
    protected void bindView() {
        KattaiBinding binding = getBinding();

        binding.setTuner(tuner);

        setupRadioGroup(binding);
    }

    /**
     * Injects before super.onAttach so injected fields are set before the rest of the lifecycle.
     * The listener is kept only if the context implements KattaiListener.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        if (context instanceof KattaiListener) {
            this.listener = (KattaiListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AudioTheme.Dialog_Base);
    }

    protected abstract void setupViews();

    protected abstract KattaiBinding getBinding();

    /**
     * inflateBinding must run before setupViews, because subclasses keep the binding they create
     * there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = inflateBinding(inflater, container);
        setupViews();
        return binding.getRoot();
    }

    /**
     * Saves on every pause, so the selection is kept even if the dialog is not explicitly
     * confirmed.
     */
    @Override
    public void onPause() {
        super.onPause();

        tuner.save();
        tuner.removeOnPropertyChangedCallback(tunerObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        tuner.addOnPropertyChangedCallback(tunerObserver);
    }

    public interface KattaiListener {
        void onKattaiChanged(Kattai newKattai, int newFineTune);
    }

}
