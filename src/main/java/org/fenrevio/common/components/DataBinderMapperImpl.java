/*
 * Data-binding mapper for this module's layouts. getDataBinder turns a layout resource id into a
 * small internal code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/<name>_0" string before building that layout's binding class.
 * getLayoutId goes the other way, from tag string to layout resource id, through the
 * InnerLayoutIdLookup map, so the two tables must list the same seven layouts. collectDependencies
 * adds the library's base adapters mapper.
 */
package org.fenrevio.common.components;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenrevio.common.components.databinding.ConnectToInternetBinding;
import org.fenrevio.common.components.databinding.DebugPromoBinding;
import org.fenrevio.common.components.databinding.FetchingInProgressBinding;
import org.fenrevio.common.components.databinding.LicenseBindingImpl;
import org.fenrevio.common.components.databinding.PremiumFetchBinding;
import org.fenrevio.common.components.databinding.PromoPremiumUserBinding;
import org.fenrevio.common.components.databinding.TrialStatusBinding;

/**
 * Maps this module's layouts (the three persistent bottom sheets, the premium fetch panel, the
 * premium user and debug promo dialogs) to
 * their binding classes, in the generated mapper's shape. Unknown layouts yield null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as an unknown layout.
     */
    private static final int LAYOUT_BOTTOMSHEETCONNECTTOINTERNET = 1;
    private static final int LAYOUT_BOTTOMSHEETFETCHINGINPROGRESS = 2;
    private static final int LAYOUT_BOTTOMSHEETTRIALSTATUS = 3;
    private static final int LAYOUT_PREMIUMFETCH = 4;
    private static final int LAYOUT_PROMOPREMIUMUSER = 5;
    private static final int LAYOUT_DEBUGPROMO = 6;
    private static final int LAYOUT_DIALOGLICENSES = 7;

    /**
     * The initial capacity matches the seven entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        // Adding a layout needs an entry here, a case in getDataBinder and a tag entry in
        // InnerLayoutIdLookup; leaving any one out makes that layout unknown in one direction.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_connect_to_internet, LAYOUT_BOTTOMSHEETCONNECTTOINTERNET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fetching_in_progress, LAYOUT_BOTTOMSHEETFETCHINGINPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_trial_status, LAYOUT_BOTTOMSHEETTRIALSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_fetch, LAYOUT_PREMIUMFETCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_premium_user, LAYOUT_PROMOPREMIUMUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_promo, LAYOUT_DEBUGPROMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_licenses, LAYOUT_DIALOGLICENSES);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layout id gives 0, skips the whole branch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked only for known layouts, and a null tag there throws rather than
            // returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's "_0" tag; any other tag, such as another
            // layout's, throws IllegalArgumentException with the received tag in the message.
            switch (localizedLayoutId) {
                case LAYOUT_BOTTOMSHEETCONNECTTOINTERNET: {
                    if ("layout/bottom_sheet_connect_to_internet_0".equals(tag)) {
                        return new ConnectToInternetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_connect_to_internet is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMSHEETFETCHINGINPROGRESS: {
                    if ("layout/bottom_sheet_fetching_in_progress_0".equals(tag)) {
                        return new FetchingInProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_fetching_in_progress is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMSHEETTRIALSTATUS: {
                    if ("layout/bottom_sheet_trial_status_0".equals(tag)) {
                        return new TrialStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_trial_status is invalid. Received: " + tag);
                }
                case LAYOUT_PREMIUMFETCH: {
                    if ("layout/premium_fetch_0".equals(tag)) {
                        return new PremiumFetchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for premium_fetch is invalid. Received: " + tag);
                }
                case LAYOUT_PROMOPREMIUMUSER: {
                    if ("layout/promo_premium_user_0".equals(tag)) {
                        return new PromoPremiumUserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for promo_premium_user is invalid. Received: " + tag);
                }
                case LAYOUT_DEBUGPROMO: {
                    if ("layout/debug_promo_0".equals(tag)) {
                        return new DebugPromoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_promo is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGLICENSES: {
                    if ("layout/dialog_licenses_0".equals(tag)) {
                        return new LicenseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_licenses is invalid. Received: " + tag);
                }
            }
        }
        // Null here means this mapper does not know the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Requests with several root views always give null here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/premium_fetch_0" returns R.layout.premium_fetch; a missing key
        // gives null, which becomes 0.
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    /** The property names live in the app's mapper, which shares this module's BR list. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list and a new base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its static map is built when getLayoutId first reads it, not when the mapper
     * class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the tags checked in getDataBinder, and values are the layout ids keyed in
         * INTERNAL_LAYOUT_ID_LOOKUP.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(7);

        static {
            sKeys.put("layout/bottom_sheet_connect_to_internet_0", R.layout.bottom_sheet_connect_to_internet);
            sKeys.put("layout/bottom_sheet_fetching_in_progress_0", R.layout.bottom_sheet_fetching_in_progress);
            sKeys.put("layout/bottom_sheet_trial_status_0", R.layout.bottom_sheet_trial_status);
            sKeys.put("layout/premium_fetch_0", R.layout.premium_fetch);
            sKeys.put("layout/promo_premium_user_0", R.layout.promo_premium_user);
            sKeys.put("layout/debug_promo_0", R.layout.debug_promo);
            sKeys.put("layout/dialog_licenses_0", R.layout.dialog_licenses);
        }
    }
}
