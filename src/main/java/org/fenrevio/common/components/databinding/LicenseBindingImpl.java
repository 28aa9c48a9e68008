/*
 * Binds the licence text into the text view. setLicenseText stores the text, sets its dirty bit
 * and asks for a rebind. executeBindings writes the text whenever that bit or the full-rebind bit
 * is set. The presenter is only stored.
 */
package org.fenrevio.common.components.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.BR;

/** Binds the licence text into the dialog's text view. */
public class LicenseBindingImpl extends LicenseBinding {
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LicenseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root and 1 the licence text view. There is no id map, so both are found
        // by their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.licenseText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; 0x2 marks a changed licence text.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than presenter and licenseText, so the caller knows the
        // variable was not taken.
        if (BR.presenter == variableId) {
            setPresenter((AbstractAboutPresenter) variable);
        } else if (BR.licenseText == variableId) {
            setLicenseText((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(AbstractAboutPresenter presenter) {
        // Stored without a dirty bit or rebind, since no binding step reads the presenter.
        this.mPresenter = presenter;
    }

    @Override
    public void setLicenseText(CharSequence licenseText) {
        this.mLicenseText = licenseText;
        synchronized (this) {
            // Set before the rebind request so the coming executeBindings sees the new text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.licenseText);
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
            // Flags are read and cleared together under the lock, so changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 is 0x2 or 0x4. Example: after construction the flags are 0x4, so 0x4 & 0x6 is
        // nonzero and the text is written, null if none was set. A later setLicenseText gives 0x2
        // and writes again.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.licenseText, mLicenseText);
        }
    }
}
