/*
 * Binds the activity_tambura layout: a CoordinatorLayout root with an app bar toolbar and five
 * included sub-layouts, each with its own binding. The public constructor maps the view tree into
 * a seven-slot array (root at 0, includes at 1 to 5, app bar at 6). The private constructor hands
 * those slots to TamburaBaseBinding, registers the includes as contained bindings and invalidates
 * everything. mDirtyFlags holds one bit per include (0x1 to 0x10) plus 0x20 for a full rebind.
 * onFieldChange sets a bit when an include reports a change to all its fields, and executeBindings
 * clears the flags and runs each include's bindings.
 */
package org.fenrevio.shrutibox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.databinding.ConnectToInternetBinding;
import org.fenrevio.common.components.databinding.FetchingInProgressBinding;
import org.fenrevio.common.components.databinding.TrialStatusBinding;
import org.fenrevio.shrutibox.R;

public class ActivityTamburaBinding extends TamburaBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Seven slots in total: the root, five includes and the app bar.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 attaches these includes to the root view; the names, slot numbers and layout ids
        // line up by position, so "bottom_sheet_playback" goes to slot 5 and later becomes
        // playbackLayout.
        includes.setIncludes(0,
                new String[]{"content_tambura", "bottom_sheet_fetching_in_progress", "bottom_sheet_connect_to_internet", "bottom_sheet_trial_status", "bottom_sheet_playback"},
                new int[]{1, 2, 3, 4, 5},
                new int[]{R.layout.content_tambura, R.layout.bottom_sheet_fetching_in_progress, R.layout.bottom_sheet_connect_to_internet, R.layout.bottom_sheet_trial_status, R.layout.bottom_sheet_playback});
        viewIds = new SparseIntArray();
        // The app bar is not an include but still needs a slot, 6, which the constructor casts to
        // Toolbar.
        viewIds.put(R.id.appbar, 6);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ActivityTamburaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ActivityTamburaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of watched local fields, one per include, matching ids 0 to 4 in
        // onFieldChange; the slots are passed in the base class's parameter order, not in slot
        // order (3, 2, 5, 4, 1 for the includes).
        super(bindingComponent, root, 5
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[6]
                , (org.fenrevio.common.components.databinding.ConnectToInternetBinding) bindings[3]
                , (org.fenrevio.common.components.databinding.FetchingInProgressBinding) bindings[2]
                , (PlaybackBottomSheetBaseBinding) bindings[5]
                , (org.fenrevio.common.components.databinding.TrialStatusBinding) bindings[4]
                , (ContentTamburaIncludeBinding) bindings[1]
        );
        // Clears the root's layout tag now that the views are mapped; setRootTag below then ties
        // this binding to the root.
        coordinatorLayout.setTag(null);
        // Linking each include to this binding routes their rebind requests through it.
        setContainedBinding(connectToInternetLayout);
        setContainedBinding(fetchingInProgressLayout);
        setContainedBinding(playbackLayout);
        setContainedBinding(trialStatusLayout);
        setContainedBinding(contentLayout);
        setRootTag(root);
        // Called last, once every field and contained binding is set, so the first pass binds
        // everything.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any single-include bits are replaced by the 0x20
            // full-rebind bit, which sits above the five per-include bits.
            mDirtyFlags = 0x20L;
        }
        // Cascades so each include also starts from a full rebind, not only this binding.
        contentLayout.invalidateAll();
        fetchingInProgressLayout.invalidateAll();
        connectToInternetLayout.invalidateAll();
        trialStatusLayout.invalidateAll();
        playbackLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then each include in turn, and the first
            // one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (fetchingInProgressLayout.hasPendingBindings()) {
            return true;
        }
        if (connectToInternetLayout.hasPendingBindings()) {
            return true;
        }
        if (trialStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (playbackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // the layout declares no variables of its own; the includes get theirs through their fields
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order the includes were registered, not the slot order: 0 playback,
        // 1 content, 2 connect, 3 trial, 4 fetching; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaybackLayout((PlaybackBottomSheetBaseBinding) object, fieldId);
            case 1 :
                return onChangeContentLayout((ContentTamburaIncludeBinding) object, fieldId);
            case 2 :
                return onChangeConnectLayout((ConnectToInternetBinding) object, fieldId);
            case 3 :
                return onChangeTrialLayout((TrialStatusBinding) object, fieldId);
            case 4 :
                return onChangeFetchingLayout((FetchingInProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectLayout(ConnectToInternetBinding ConnectToInternetLayout, int fieldId) {
        // Only a change to all fields counts; for example, a connect layout notification with _all
        // sets 0x4, and any other field id leaves the flags alone and returns false.
        if (fieldId == org.fenrevio.common.components.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFetchingLayout(FetchingInProgressBinding FetchingInProgressLayout, int fieldId) {
        if (fieldId == org.fenrevio.common.components.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackLayout(PlaybackBottomSheetBaseBinding PlaybackLayout, int fieldId) {
        // The shrutibox includes compare against this module's BR, while the common includes
        // compare against org.fenrevio.common.components.BR.
        if (fieldId == org.fenrevio.shrutibox.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrialLayout(TrialStatusBinding TrialLayout, int fieldId) {
        if (fieldId == org.fenrevio.common.components.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentLayout(ContentTamburaIncludeBinding ContentLayout, int fieldId) {
        if (fieldId == org.fenrevio.shrutibox.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so a change raised during this pass
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each include runs its own bindings, in the same order as invalidateAll.
        ViewDataBinding.executeBindingsOn(contentLayout);
        ViewDataBinding.executeBindingsOn(fetchingInProgressLayout);
        ViewDataBinding.executeBindingsOn(connectToInternetLayout);
        ViewDataBinding.executeBindingsOn(trialStatusLayout);
        ViewDataBinding.executeBindingsOn(playbackLayout);
    }

}
