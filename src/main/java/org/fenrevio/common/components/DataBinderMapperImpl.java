package org.fenrevio.common.components;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.databinding.ConnectToInternetBinding;
import org.fenrevio.common.components.databinding.DebugPromoBinding;
import org.fenrevio.common.components.databinding.FetchingInProgressBinding;
import org.fenrevio.common.components.databinding.PremiumFetchBinding;
import org.fenrevio.common.components.databinding.PromoPremiumUserBinding;
import org.fenrevio.common.components.databinding.TrialStatusBinding;

/**
 * Maps the module's layouts (the three common bottom sheets, premium_fetch, the premium user and
 * debug promo dialogs) to their bindings, by layout id and the root's post-processed tag. Other
 * layouts yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.bottom_sheet_fetching_in_progress && "layout/bottom_sheet_fetching_in_progress_0".equals(tag)) {
            return new FetchingInProgressBinding(component, view);
        } else if (layoutId == R.layout.bottom_sheet_connect_to_internet && "layout/bottom_sheet_connect_to_internet_0".equals(tag)) {
            return new ConnectToInternetBinding(component, view);
        } else if (layoutId == R.layout.bottom_sheet_trial_status && "layout/bottom_sheet_trial_status_0".equals(tag)) {
            return new TrialStatusBinding(component, view);
        } else if (layoutId == R.layout.premium_fetch && "layout/premium_fetch_0".equals(tag)) {
            return new PremiumFetchBinding(component, view);
        } else if (layoutId == R.layout.promo_premium_user && "layout/promo_premium_user_0".equals(tag)) {
            return new PromoPremiumUserBinding(component, view);
        } else if (layoutId == R.layout.debug_promo && "layout/debug_promo_0".equals(tag)) {
            return new DebugPromoBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/bottom_sheet_fetching_in_progress_0": return R.layout.bottom_sheet_fetching_in_progress;
            case "layout/bottom_sheet_connect_to_internet_0": return R.layout.bottom_sheet_connect_to_internet;
            case "layout/bottom_sheet_trial_status_0": return R.layout.bottom_sheet_trial_status;
            case "layout/premium_fetch_0": return R.layout.premium_fetch;
            case "layout/promo_premium_user_0": return R.layout.promo_premium_user;
            case "layout/debug_promo_0": return R.layout.debug_promo;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
