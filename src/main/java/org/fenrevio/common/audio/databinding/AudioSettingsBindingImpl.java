/*
 * Binds the audio settings layout to an AudioSettingsViewModel: the constructor collects the views
 * through mapBindings and schedules a full rebind, setViewModel schedules another, and
 * executeBindings rebuilds every spinner from the view model's lists. The view model is never
 * registered for change notifications and onFieldChange always returns false, so the spinners show
 * its state as of the last rebind.
 */
package org.fenrevio.common.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.fenrevio.common.audio.BR;
import org.fenrevio.common.audio.R;
import org.fenrevio.common.audio.pd.AudioSettingsViewModel;

/**
 * Dirty bits: 0x1 viewModel, 0x2 full rebind. Each spinner lists its setting's choices, shows the
 * view model's current one and sets it when the user picks another.
 */
public class AudioSettingsBindingImpl extends AudioSettingsBinding {

    /**
     * Views found by id and their slots in the bindings array; the root and the five spinners fill
     * slots 0 to 5 from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.restart_button, 7);
        sViewsWithIds.put(R.id.launch_button, 8);
    }

    public AudioSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: root at 0, spinners at 1 to 5, toolbar and buttons at 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AudioSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[6], (Spinner) bindings[1], (Spinner) bindings[2],
                (Spinner) bindings[3], (Spinner) bindings[4], (Spinner) bindings[5], (Button) bindings[7],
                (Button) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings read, leaving the views' tags free.
        this.mboundView0.setTag(null);
        this.engineSpinner.setTag(null);
        this.sampleRateSpinner.setTag(null);
        this.inputApiSpinner.setTag(null);
        this.outputApiSpinner.setTag(null);
        this.inputPresetSpinner.setTag(null);
        setRootTag(root);
        // With no view model yet, the first executeBindings clears the flags and binds nothing; a
        // later setViewModel sets bit 0x1 and the spinners are bound then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping the initial all-ones value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AudioSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AudioSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AudioSettingsViewModel vm = mViewModel;
        // Every flag that can be set lies within 0x3, so the mask only skips a pass with nothing
        // pending; a null view model skips too, after the flags were already cleared.
        if ((dirtyFlags & 0x3L) == 0 || vm == null) {
            return;
        }
        // indexOf gives -1 when the current value is not in the list, and bind then leaves the
        // adapter's default selection. The input and output API spinners list the same choices but
        // show and set separate values.
        bind(engineSpinner, vm.getEngines(), vm.getEngines().indexOf(vm.getEngine()),
                position -> { vm.setEngine(vm.getEngines().get(position)); return null; });
        bind(sampleRateSpinner, vm.getSampleRates(), vm.getSampleRates().indexOf(vm.getSampleRate()),
                position -> { vm.setSampleRate(vm.getSampleRates().get(position)); return null; });
        bind(inputApiSpinner, vm.getAudioApis(), vm.getAudioApis().indexOf(vm.getInputAudioApi()),
                position -> { vm.setInputAudioApi(vm.getAudioApis().get(position)); return null; });
        bind(outputApiSpinner, vm.getAudioApis(), vm.getAudioApis().indexOf(vm.getOutputAudioApi()),
                position -> { vm.setOutputAudioApi(vm.getAudioApis().get(position)); return null; });
        bind(inputPresetSpinner, vm.getInputPresets(), vm.getInputPresets().indexOf(vm.getInputPreset()),
                position -> { vm.setInputPreset(vm.getInputPresets().get(position)); return null; });
    }

    /**
     * Runs on every rebind: builds a new adapter over an array copy of the list, selects the
     * current item, and replaces any earlier listener.
     */
    private static void bind(Spinner spinner, List<?> items, int selection, final Function1<Integer, Void> onSelected) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items.toArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selection >= 0) {
            spinner.setSelection(selection);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is handed on; the lambdas in executeBindings turn it back into
                // an item of the same list getter.
                onSelected.invoke(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
