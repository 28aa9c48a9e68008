/*
 * Holds the views of a bottom sheet with one retry button and nothing to bind. The constructor
 * maps the views into slots and marks the binding dirty. A rebind then only clears that mark,
 * because no variable or expression feeds the layout.
 */
package org.fenrevio.common.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.R;

/**
 * Binding for res/layout/bottom_sheet_connect_to_internet.xml (post-processed form): the root and
 * the retry button found by id (slot 1), no variables. BottomSheetManager attaches the retry click.
 */
public class ConnectToInternetBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the bindings array. Only views reached by id are listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.retry_button, 1);
    }

    @NonNull
    public final Button retryButton;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ConnectToInternetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 the retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ConnectToInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.retryButton = (Button) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flag; there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
}
