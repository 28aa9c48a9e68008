package org.fenrevio.common.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.R;
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.trial.TrialViewModel;

/**
 * Binding for res/layout/bottom_sheet_trial_status.xml (post-processed form): the intimation
 * spannable (slot 1) and text (slot 2) from the trial status view model, rebound when it notifies
 * them; the two actions found by id (slots 3-4). The trial view model and presenter are held.
 */
public class TrialStatusBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.primary_action, 3);
        sViewsWithIds.put(R.id.secondary_action, 4);
    }

    @NonNull
    public final TextView intimationSpannable;
    @NonNull
    public final TextView intimationText;
    @NonNull
    public final Button primaryAction;
    @NonNull
    public final Button secondaryAction;

    private BottomSheetTrialStatusViewModel mTrialStatusViewModel;
    private TrialViewModel mTrialViewModel;
    private OfferPresenter mPresenter;
    private long mDirtyFlags = -1L;

    public TrialStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TrialStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.intimationSpannable = (TextView) bindings[1];
        this.intimationSpannable.setTag(null);
        this.intimationText = (TextView) bindings[2];
        this.intimationText.setTag(null);
        this.primaryAction = (Button) bindings[3];
        this.secondaryAction = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTrialStatusViewModel(@Nullable BottomSheetTrialStatusViewModel trialStatusViewModel) {
        updateRegistration(0, trialStatusViewModel);
        this.mTrialStatusViewModel = trialStatusViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trialStatusViewModel);
        super.requestRebind();
    }

    public void setTrialViewModel(@Nullable TrialViewModel trialViewModel) {
        this.mTrialViewModel = trialViewModel;
    }

    public void setPresenter(@Nullable OfferPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.trialStatusViewModel == variableId) {
            setTrialStatusViewModel((BottomSheetTrialStatusViewModel) variable);
        } else if (BR.trialViewModel == variableId) {
            setTrialViewModel((TrialViewModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OfferPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.intimationText
                || fieldId == BR.intimationSpannable)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomSheetTrialStatusViewModel viewModel = mTrialStatusViewModel;
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(intimationSpannable, viewModel.getIntimationSpannable());
            TextViewBindingAdapter.setText(intimationText, viewModel.getIntimationText());
        }
    }
}
