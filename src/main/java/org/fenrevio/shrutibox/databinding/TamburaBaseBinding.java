/*
 * Abstract base for the tambura activity binding, holding the root CoordinatorLayout, the toolbar
 * and the five include bindings as public final fields. The subclass fills these once through the
 * constructor.
 */
package org.fenrevio.shrutibox.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.databinding.ConnectToInternetBinding;
import org.fenrevio.common.components.databinding.FetchingInProgressBinding;
import org.fenrevio.common.components.databinding.TrialStatusBinding;

public abstract class TamburaBaseBinding extends ViewDataBinding {
    /**
     * Final, so each view and include binding is fixed for the life of the binding.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final ConnectToInternetBinding connectToInternetLayout;
    public final FetchingInProgressBinding fetchingInProgressLayout;
    public final PlaybackBottomSheetBaseBinding playbackLayout;
    public final TrialStatusBinding trialStatusLayout;
    public final ContentTamburaIncludeBinding contentLayout;

    /**
     * The parameter order differs from the slot order in ActivityTamburaBinding, so that subclass
     * maps each slot explicitly; _localFieldCount passes straight to ViewDataBinding and is 5
     * there, one per include.
     */
    protected TamburaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, Toolbar toolbar, ConnectToInternetBinding connectToInternetLayout, FetchingInProgressBinding fetchingInProgressLayout, PlaybackBottomSheetBaseBinding playbackLayout, TrialStatusBinding trialStatusLayout, ContentTamburaIncludeBinding contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.connectToInternetLayout = connectToInternetLayout;
        this.fetchingInProgressLayout = fetchingInProgressLayout;
        this.playbackLayout = playbackLayout;
        this.trialStatusLayout = trialStatusLayout;
        this.contentLayout = contentLayout;
    }
}
