/*
 * Holds the views shown to a premium user: a details text and a confetti container. Only
 * showDetails drives the views. Setting it marks the binding dirty and requests a rebind, and the
 * rebind shows or hides the details text. The UI launcher and activity are stored for the layout
 * but never read here.
 */
package org.fenrevio.common.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.R;

/**
 * Binding for res/layout/promo_premium_user.xml (post-processed form): the details text (slot 1)
 * shown while showDetails is true, and the confetti container found by id (slot 2).
 */
public class PromoPremiumUserBinding extends ViewDataBinding {
    /**
     * Only the confetti container is reached by id. The details text in slot 1 is found by its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The confetti container goes to slot 2.
        sViewsWithIds.put(R.id.premium_user_confetti, 2);
    }

    @NonNull
    public final TextView premiumUserDetails;
    @NonNull
    public final FrameLayout premiumUserConfetti;

    /**
     * These two variables are only stored; executeBindings reads neither.
     */
    private AbstractAboutPresenter mUiLauncher;
    private FragmentActivity mActivity;
    private boolean mShowDetails;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PromoPremiumUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the details text, 2 the confetti container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PromoPremiumUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.premiumUserDetails = (TextView) bindings[1];
        // The tag was only needed to find the view in slot 1, so it is cleared.
        this.premiumUserDetails.setTag(null);
        this.premiumUserConfetti = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value without marking anything dirty, since no binding step depends on it.
     */
    public void setUiLauncher(@Nullable AbstractAboutPresenter uiLauncher) {
        this.mUiLauncher = uiLauncher;
    }

    public void setActivity(@Nullable FragmentActivity activity) {
        this.mActivity = activity;
    }

    public void setShowDetails(boolean showDetails) {
        // The field is written before the dirty bit, so the rebind reads the new value.
        this.mShowDetails = showDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showDetails);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind and a showDetails change share the single bit 0x1.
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
        if (BR.uiLauncher == variableId) {
            setUiLauncher((AbstractAboutPresenter) variable);
        } else if (BR.activity == variableId) {
            setActivity((FragmentActivity) variable);
        } else if (BR.showDetails == variableId) {
            // The Boolean is unboxed to call the setter, so passing null for showDetails throws a
            // NullPointerException.
            setShowDetails((Boolean) variable);
        } else {
            // Unknown ids return false, so the caller knows the variable was not taken.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change made during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mShowDetails starts false, so the first pass hides the details until showDetails is set
        // true.
        if ((dirtyFlags & 0x1L) != 0) {
            premiumUserDetails.setVisibility(mShowDetails ? View.VISIBLE : View.GONE);
        }
    }
}
