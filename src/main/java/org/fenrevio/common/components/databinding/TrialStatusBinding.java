/*
 * Binds a trial status bottom sheet. Two text views show the trial status view model's intimation
 * spannable and intimation text. The view model is observed as local field 0, so its property
 * changes set dirty bits and trigger a rebind. The rebind writes only the text whose bits changed.
 * The trial view model and the presenter are stored and flagged but never read when rebinding.
 */
package org.fenrevio.common.components.databinding;

import android.text.SpannableString;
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
 * Binding for res/layout/bottom_sheet_trial_status.xml (post-processed form): slot 1 shows the
 * view model's intimation spannable, slot 2 its intimation text; the primary and secondary actions
 * are found by id (slots 3, 4) and get their clicks from BottomSheetManager. Dirty bits: 0x1 the
 * trial status view model, 0x2 trial view model, 0x4 presenter, 0x8 intimation spannable, 0x10
 * intimation text, 0x20 full rebind.
 */
public class TrialStatusBinding extends ViewDataBinding {
    /**
     * Only the two action buttons are reached by id. Slots 1 and 2 are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 hold the primary and secondary action buttons.
        sViewsWithIds.put(R.id.primary_action, 3);
        sViewsWithIds.put(R.id.secondary_action, 4);
    }

    @NonNull
    public final TextView intimationSpannableText;
    @NonNull
    public final TextView intimationText;
    @NonNull
    public final Button primaryAction;
    @NonNull
    public final Button secondaryAction;

    @Nullable
    protected BottomSheetTrialStatusViewModel mTrialStatusViewModel;
    @Nullable
    protected TrialViewModel mTrialViewModel;
    @Nullable
    protected OfferPresenter mPresenter;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x20.
     */
    private long mDirtyFlags = -1L;

    public TrialStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 and 2 the two texts, 3 and 4 the actions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TrialStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the trial status view model at index 0.
        super(bindingComponent, root, 1);
        this.intimationSpannableText = (TextView) bindings[1];
        this.intimationText = (TextView) bindings[2];
        this.primaryAction = (Button) bindings[3];
        this.secondaryAction = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.intimationSpannableText.setTag(null);
        this.intimationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, covered by both masks in executeBindings, so the first
            // pass writes both texts.
            mDirtyFlags = 0x20L;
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
        // Routes the three variables to their setters. Any other id returns false, so the caller
        // knows the variable was not taken.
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

    public void setTrialStatusViewModel(@Nullable BottomSheetTrialStatusViewModel trialStatusViewModel) {
        // Registers the new view model at local field 0, in place of any earlier one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, trialStatusViewModel);
        this.mTrialStatusViewModel = trialStatusViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trialStatusViewModel);
        super.requestRebind();
    }

    @Nullable
    public BottomSheetTrialStatusViewModel getTrialStatusViewModel() {
        return mTrialStatusViewModel;
    }

    public void setTrialViewModel(@Nullable TrialViewModel trialViewModel) {
        // Marks 0x2 and notifies, but requests no rebind. Neither mask in executeBindings includes
        // 0x2, so the bit is only cleared.
        this.mTrialViewModel = trialViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trialViewModel);
    }

    @Nullable
    public TrialViewModel getTrialViewModel() {
        return mTrialViewModel;
    }

    public void setPresenter(@Nullable OfferPresenter presenter) {
        // Marks 0x4 without requesting a rebind. No mask in executeBindings tests 0x4, so it is
        // only cleared.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
    }

    @Nullable
    public OfferPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Only local field 0 is observed, so changes from any other field are ignored.
            return onChangeTrialStatusViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeTrialStatusViewModel(int fieldId) {
        // Each property gets its own bit, so a change to one text rewrites only that text. BR._all
        // sets 0x1, which both masks include, so both texts are rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true marks the binding dirty so a rebind follows. Other properties return
            // false and cause nothing.
            return true;
        } else if (fieldId == BR.intimationSpannable) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.intimationText) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
            // Flags are read and cleared together under the lock, so changes made during the pass
            // are kept for the next one.
            mDirtyFlags = 0;
        }
        BottomSheetTrialStatusViewModel viewModel = mTrialStatusViewModel;
        // 0x29 is full rebind (0x20), view model (0x1) and spannable (0x8). Example: a change to
        // the intimation text alone gives 0x10, which fails this test and passes the next.
        if ((dirtyFlags & 0x29L) != 0) {
            // With no view model the text view is cleared by setting null.
            SpannableString spannable = viewModel != null ? viewModel.getIntimationSpannable() : null;
            TextViewBindingAdapter.setText(this.intimationSpannableText, spannable);
        }
        // 0x31 is full rebind (0x20), intimation text (0x10) and view model (0x1).
        if ((dirtyFlags & 0x31L) != 0) {
            String text = viewModel != null ? viewModel.getIntimationText() : null;
            TextViewBindingAdapter.setText(this.intimationText, text);
        }
    }
}
