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
 * Binding for res/layout/premium_fetch.xml (post-processed form): the progress bar (slot 1) shows
 * while the cloud state is fetching, the retry button (slot 2) after a failed fetch.
 */
public class PremiumFetchBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Button retryButton;

    private CloudState mCloudState;
    private long mDirtyFlags = -1L;

    public PremiumFetchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PremiumFetchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.progress = (ProgressBar) bindings[1];
        this.progress.setTag(null);
        this.retryButton = (Button) bindings[2];
        this.retryButton.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCloudState(@Nullable CloudState cloudState) {
        updateRegistration(0, cloudState);
        this.mCloudState = cloudState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cloudState);
        super.requestRebind();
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
        if (BR.cloudState == variableId) {
            setCloudState((CloudState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.taskStatus)) {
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
        CloudState cloudState = mCloudState;
        if ((dirtyFlags & 0x1L) != 0 && cloudState != null) {
            CloudTaskStatus status = cloudState.getTaskStatus();
            progress.setVisibility(status == CloudTaskStatus.IN_PROGRESS ? View.VISIBLE : View.GONE);
            retryButton.setVisibility(status == CloudTaskStatus.FAILED ? View.VISIBLE : View.GONE);
        }
    }
}
