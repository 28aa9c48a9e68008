/*
 * Switches the premium dialog's fetch area between a progress bar and a retry button, driven by a
 * CloudState. The binding watches the state as an observable in local field 0. A changed state, or
 * a change to its task status, sets a dirty bit and leads to a rebind. The rebind then shows
 * exactly one of the two views.
 */
package org.fenrevio.common.components.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.cloud.CloudState;
import org.fenrevio.common.components.cloud.CloudTaskStatus;

/**
 * Binding for res/layout/premium_fetch.xml (post-processed form), included by the premium dialog:
 * slot 1 the progress bar, shown until the fetch fails; slot 2 the retry button, shown once it has
 * failed. Dirty bits: 0x1 cloud state, 0x2 its task status, 0x4 full rebind.
 */
public class PremiumFetchBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Button retryButton;

    @Nullable
    protected CloudState mCloudState;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PremiumFetchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the progress bar, 2 the retry button, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PremiumFetchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the cloud state at index 0, observed for property changes.
        super(bindingComponent, root, 1);
        this.progress = (ProgressBar) bindings[1];
        this.retryButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.progress.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, so the first pass sets both visibilities even with no
            // state set.
            mDirtyFlags = 0x4L;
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
        // Only cloudState is accepted; any other id returns false.
        if (BR.cloudState == variableId) {
            setCloudState((CloudState) variable);
            return true;
        }
        return false;
    }

    public void setCloudState(@Nullable CloudState cloudState) {
        // Registers the new state at local field 0, in place of any earlier one, so its property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, cloudState);
        this.mCloudState = cloudState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cloudState);
        super.requestRebind();
    }

    @Nullable
    public CloudState getCloudState() {
        return mCloudState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty so a rebind follows. Changes to other properties
        // return false and trigger nothing.
        if (localFieldId == 0) {
            // BR._all means the whole object notified a change, so it is handled like a new state.
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            } else if (fieldId == BR.taskStatus) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so changes made during this pass
            // are kept for the next one.
            mDirtyFlags = 0;
        }
        CloudState cloudState = mCloudState;
        // 0x7 covers all three bits, so any recorded change leads to a full recomputation.
        if ((dirtyFlags & 0x7L) != 0) {
            // Only a FAILED status counts as failure. A null state or any other status keeps the
            // progress bar visible and hides retry; FAILED flips both views.
            boolean failed = cloudState != null && cloudState.getTaskStatus() == CloudTaskStatus.FAILED;
            this.progress.setVisibility(failed ? View.GONE : View.VISIBLE);
            this.retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
    }
}
