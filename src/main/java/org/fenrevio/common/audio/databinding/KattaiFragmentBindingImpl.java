/*
 * Binds the kattai fragment layout to a TuningViewModel: it observes the tuner as field 0 for
 * fineTune and fineTuneText changes, and each pass sets the fine-tune picker's range and value and
 * a text view from the tuner. The tuner is then passed to the included selection binding, whose
 * pending bindings run at the end of the same pass. invalidateAll and hasPendingBindings also
 * reach into the included binding, so the two rebind as one.
 */
package org.fenrevio.common.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.BR;
import org.fenrevio.common.audio.R;
import org.fenrevio.common.audio.kattai.FineTunePicker;
import org.fenrevio.common.audio.kattai.TuningViewModel;

/**
 * Dirty bits: 0x1 tuner object, 0x2 fineTune property, 0x4 fineTuneText property, 0x8 full
 * rebind. The tuner is passed on to the included kattai selection.
 */
public class KattaiFragmentBindingImpl extends KattaiFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots; the root in slot 0 includes the kattai_selection layout, whose binding
        // lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"kattai_selection"},
                new int[]{1},
                new int[]{R.layout.kattai_selection});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the three buttons are found by id into slots 4 to 7; the picker (2) and
        // the text view (3) come from binding tags.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.decrement_button, 5);
        sViewsWithIds.put(R.id.increment_button, 6);
        sViewsWithIds.put(R.id.reset_button, 7);
    }

    private final LinearLayout mboundView0;

    private final TextView mboundView3;

    private long mDirtyFlags = -1L;

    public KattaiFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private KattaiFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[5]
                , (FineTunePicker) bindings[2]
                , (Button) bindings[6]
                , (KattaiBinding) bindings[1]
                , (Button) bindings[7]
                , (Toolbar) bindings[4]
                );
        this.fineTunePicker.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so both rebind fully.
        kattaiSelection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included binding has work left.
        return kattaiSelection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.tuner == variableId) {
            setTuner((TuningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTuner(TuningViewModel Tuner) {
        updateRegistration(0, Tuner);
        this.mTuner = Tuner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tuner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTuner((TuningViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTuner(TuningViewModel Tuner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.fineTune) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.fineTuneText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // kattai and lowAvailable changes are ignored here; the included binding observes the same
        // tuner through its own setTuner.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuningViewModel tuner = mTuner;
        int minFineTune = 0;
        int maxFineTune = 0;
        int fineTune = 0;
        String fineTuneText = null;

        // 0x9 is tuner or full rebind, 0xb adds fineTune and 0xd adds fineTuneText. After setTuner
        // only 0x1 is set, which matches all three, so range, value and text are all written; a
        // fineTune change alone updates just the picker's value.
        if ((dirtyFlags & 0x9L) != 0) {
            if (tuner != null) {
                minFineTune = tuner.getMinFineTune();
                maxFineTune = tuner.getMaxFineTune();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (tuner != null) {
                fineTune = tuner.getFineTune();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (tuner != null) {
                fineTuneText = tuner.getFineTuneText();
            }
        }
        // The range and the included binding's tuner change only with the tuner object or a full
        // rebind, not with any single property notification.
        if ((dirtyFlags & 0x9L) != 0) {
            this.fineTunePicker.setMinValue(minFineTune);
            this.fineTunePicker.setMaxValue(maxFineTune);
            // A null tuner is passed on as well, leaving the selection with unchecked radios and
            // disabled buttons.
            this.kattaiSelection.setTuner(tuner);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.fineTunePicker.setValue(fineTune);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null tuner leaves fineTuneText null here.
            TextViewBindingAdapter.setText(this.mboundView3, fineTuneText);
        }
        // Runs the included binding's pending work in this pass, whatever this binding's own flags
        // were.
        executeBindingsOn(kattaiSelection);
    }
}
