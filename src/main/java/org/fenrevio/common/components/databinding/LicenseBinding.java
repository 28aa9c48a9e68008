/*
 * Base type for the licences dialog binding. It exposes the text view and keeps the presenter and
 * licence text, so the subclass only decides how each setter marks the views for rebinding.
 */
package org.fenrevio.common.components.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.AbstractAboutPresenter;

/** Binding of the licences dialog layout (dialog_licenses). */
public abstract class LicenseBinding extends ViewDataBinding {
    public final TextView licenseText;
    protected AbstractAboutPresenter mPresenter;
    protected CharSequence mLicenseText;

    /**
     * localFieldCount is the number of observable fields the ViewDataBinding base will track for
     * this binding.
     */
    protected LicenseBinding(Object bindingComponent, View root, int localFieldCount, TextView licenseText) {
        super(bindingComponent, root, localFieldCount);
        this.licenseText = licenseText;
    }

    public abstract void setPresenter(AbstractAboutPresenter presenter);

    public abstract void setLicenseText(CharSequence licenseText);
}
