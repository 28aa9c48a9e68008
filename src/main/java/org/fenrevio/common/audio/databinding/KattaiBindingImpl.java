/*
 * Binds the kattai selection to a TuningViewModel: setTuner registers the tuner as observed field
 * 0, its property-change callbacks reach onChangeTuner and set one dirty bit per property, and
 * executeBindings reads only the properties whose bits, or the tuner or full-rebind bit, are set.
 * The kattai value decides which radio is checked and lowAvailable whether the low and high
 * buttons are enabled. With a null tuner every radio is unchecked and both buttons disabled.
 * KattaiFragmentBindingImpl hands its tuner to this binding and runs its pending bindings.
 */
package org.fenrevio.common.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import org.fenrevio.common.audio.BR;
import org.fenrevio.common.audio.R;
import org.fenrevio.common.audio.kattai.Kattai;
import org.fenrevio.common.audio.kattai.TuningViewModel;

/**
 * Dirty bits: 0x1 tuner object, 0x2 kattai property, 0x4 lowAvailable property, 0x8 full rebind.
 * A radio is checked when the tuner's kattai is its pitch or that pitch's low variant.
 */
public class KattaiBindingImpl extends KattaiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the octave group is looked up by id, into slot 15; the root and the radio buttons
        // fill slots 0 to 14 from binding tags.
        sViewsWithIds.put(R.id.octave_group, 15);
    }

    private final LinearLayout mboundView0;

    /**
     * Replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public KattaiBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private KattaiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the observed tuner. Slot 14 is the high button and 13 the
        // low one, then the radios follow in order from slot 1.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[13]
                , (RadioGroup) bindings[15]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[12]
                );
        this.highButton.setTag(null);
        this.lowButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioKattai1.setTag(null);
        this.radioKattai1Half.setTag(null);
        this.radioKattai2.setTag(null);
        this.radioKattai2Half.setTag(null);
        this.radioKattai3.setTag(null);
        this.radioKattai4.setTag(null);
        this.radioKattai4Half.setTag(null);
        this.radioKattai5.setTag(null);
        this.radioKattai5Half.setTag(null);
        this.radioKattai6.setTag(null);
        this.radioKattai6Half.setTag(null);
        this.radioKattai7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks 0xb and 0xd, so a full rebind refreshes radios and
            // buttons alike.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Moves the property-change listener from the previous tuner to this one, so changes on
        // the old tuner stop counting; null only unregisters.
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
        // _all marks the tuner bit, which refreshes radios and buttons alike. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.kattai) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.lowAvailable) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other tuner property are ignored and schedule nothing.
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
        // These defaults are used only when the tuner is null: then no radio matches and both
        // buttons are disabled.
        Kattai kattai = null;
        boolean lowAvailable = false;

        // 0xb is tuner, kattai and full rebind; 0xd is tuner, lowAvailable and full rebind. A
        // kattai-only change sets 0x2, which matches 0xb but not 0xd, so the buttons are left
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (tuner != null) {
                kattai = tuner.getKattai();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (tuner != null) {
                lowAvailable = tuner.isLowAvailable();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioKattai1, kattai == Kattai.ONE);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai1Half, kattai == Kattai.ONE_AND_HALF);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai2, kattai == Kattai.TWO);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai2Half, kattai == Kattai.TWO_AND_HALF);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai3, kattai == Kattai.THREE);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai4, kattai == Kattai.FOUR);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai4Half, kattai == Kattai.FOUR_AND_HALF);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai5, kattai == Kattai.FIVE);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai5Half, kattai == Kattai.FIVE_AND_HALF);
            // The 6, 6 half and 7 radios also stand for their low variants; e.g. SIX_LOW checks
            // radioKattai6 and clears the other eleven.
            CompoundButtonBindingAdapter.setChecked(this.radioKattai6, kattai == Kattai.SIX || kattai == Kattai.SIX_LOW);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai6Half, kattai == Kattai.SIX_AND_HALF || kattai == Kattai.SIX_AND_HALF_LOW);
            CompoundButtonBindingAdapter.setChecked(this.radioKattai7, kattai == Kattai.SEVEN || kattai == Kattai.SEVEN_LOW);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both buttons follow the same value, so when lowAvailable is false neither can be
            // pressed.
            this.highButton.setEnabled(lowAvailable);
            this.lowButton.setEnabled(lowAvailable);
        }
    }
}
