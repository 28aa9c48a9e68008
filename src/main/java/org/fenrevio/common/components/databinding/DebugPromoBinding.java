/*
 * Holds the views of a debug screen: a radio group of promos and four buttons, all reached by id
 * through sViewsWithIds. The user, billing view model and device info variables can be set through
 * setVariable or their setters. Nothing in executeBindings reads them, so no dirty flags are kept
 * and a rebind writes nothing to the views.
 */
package org.fenrevio.common.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.R;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.util.DeviceInfo;

/**
 * Binding for res/layout/debug_promo.xml (post-processed form): the promo choice and the four
 * buttons found by id; the variables are held for the layout, which shows none of them.
 */
public class DebugPromoBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot. Slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 follow the order of the view fields below.
        sViewsWithIds.put(R.id.promos, 1);
        sViewsWithIds.put(R.id.show_promo_button, 2);
        sViewsWithIds.put(R.id.free_button, 3);
        sViewsWithIds.put(R.id.trial_button, 4);
        sViewsWithIds.put(R.id.premium_button, 5);
    }

    @NonNull
    public final RadioGroup promos;
    @NonNull
    public final Button showPromoButton;
    @NonNull
    public final Button freeButton;
    @NonNull
    public final Button trialButton;
    @NonNull
    public final Button premiumButton;

    /**
     * Only stored by the setters below; no binding step reads these three.
     */
    private User mUser;
    private BillingViewModel mBillingVM;
    private DeviceInfo mSystemService;

    /**
     * Six slots: the root plus the five views mapped by id.
     */
    public DebugPromoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DebugPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.promos = (RadioGroup) bindings[1];
        this.showPromoButton = (Button) bindings[2];
        this.freeButton = (Button) bindings[3];
        this.trialButton = (Button) bindings[4];
        this.premiumButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value without marking anything dirty or requesting a rebind, since no expression
     * depends on it.
     */
    public void setUser(@Nullable User user) {
        this.mUser = user;
    }

    public void setBillingVM(@Nullable BillingViewModel billingVM) {
        this.mBillingVM = billingVM;
    }

    public void setSystemService(@Nullable DeviceInfo systemService) {
        this.mSystemService = systemService;
    }

    /**
     * With no dirty flags, this only schedules a pass of the empty executeBindings.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because this binding never records pending changes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its BR id to the matching setter and returns true. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (BR.user == variableId) {
            setUser((User) variable);
        } else if (BR.billingVM == variableId) {
            setBillingVM((BillingViewModel) variable);
        } else if (BR.systemService == variableId) {
            setSystemService((DeviceInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Left empty: none of the views take a bound value.
     */
    @Override
    protected void executeBindings() {
    }
}
