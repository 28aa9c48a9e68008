/*
 * Maps layout resource ids and root-view tags to the binding classes of five layouts.
 * getDataBinder turns the resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding. Ids that are not in the table return null. getLayoutId
 * does the reverse lookup from tag to resource id through LayoutTagMap, and convertBrIdToString
 * turns BR ids into field names. collectDependencies returns the mappers of the base adapters and
 * two other modules alongside this one.
 */
package org.fenrevio.shrutibox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenrevio.shrutibox.databinding.ActivityTamburaBinding;
import org.fenrevio.shrutibox.databinding.BottomSheetPlaybackBinding;
import org.fenrevio.shrutibox.databinding.TamburaPanelBinding;
import org.fenrevio.shrutibox.databinding.PremiumBuyBindingImpl;
import org.fenrevio.shrutibox.databinding.SwaramSelectionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can mean "not one of these layouts" in the checks below.
     */
    private static final int LAYOUT_ACTIVITYTAMBURA = 1;
    private static final int LAYOUT_BOTTOMSHEETPLAYBACK = 2;
    private static final int LAYOUT_CONTENTTAMBURA = 3;
    private static final int LAYOUT_DIALOGPREMIUMBUY = 4;
    private static final int LAYOUT_FIRSTSWARAMSELECTION = 5;
    /**
     * The capacity of 5 matches the five entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(org.fenrevio.shrutibox.R.layout.activity_tambura, LAYOUT_ACTIVITYTAMBURA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(org.fenrevio.shrutibox.R.layout.bottom_sheet_playback, LAYOUT_BOTTOMSHEETPLAYBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(org.fenrevio.shrutibox.R.layout.content_tambura, LAYOUT_CONTENTTAMBURA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(org.fenrevio.shrutibox.R.layout.dialog_premium_buy, LAYOUT_DIALOGPREMIUMBUY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(org.fenrevio.shrutibox.R.layout.first_swaram_selection, LAYOUT_FIRSTSWARAMSELECTION);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below. These cover layouts from the base
        // adapters and the two fenrevio common modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.fenrevio.common.audio.DataBinderMapperImpl());
        result.add(new org.fenrevio.common.components.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.content_tambura gives 3 and reaches the TamburaPanelBinding case,
        // while any id not put above gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails at once rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYTAMBURA: {
                    // The tag must match this exact string; any other tag, such as another
                    // layout's, throws with the received value in the message.
                    if ("layout/activity_tambura_0".equals(tag)) {
                        return new ActivityTamburaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tambura is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPLAYBACK: {
                    if ("layout/bottom_sheet_playback_0".equals(tag)) {
                        return new BottomSheetPlaybackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_playback is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTTAMBURA: {
                    if ("layout/content_tambura_0".equals(tag)) {
                        return new TamburaPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_tambura is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPREMIUMBUY: {
                    if ("layout/dialog_premium_buy_0".equals(tag)) {
                        return new PremiumBuyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_premium_buy is invalid. Received: " + tag);
                }
                case  LAYOUT_FIRSTSWARAMSELECTION: {
                    if ("layout/first_swaram_selection_0".equals(tag)) {
                        return new SwaramSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for first_swaram_selection is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only views[0] is checked for a tag; a null tag throws, and every
        // other path returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not in the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // The null check guards the unboxing; an unknown tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that no BR field holds.
        return InnerBrLookup.sKeys.get(localId);
    }

    /** The names of the BR ids, for the binding's debug messages. */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>();

        static {
            // Each public BR field is read with a null receiver because the fields are static; the
            // int value becomes the key and the field name the value, and a repeated value keeps
            // whichever field getFields lists last.
            for (java.lang.reflect.Field field : BR.class.getFields()) {
                try {
                    sKeys.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    // The fields come from getFields and so are public, which is why an access
                    // failure is treated as an assertion rather than recovered from.
                    throw new AssertionError(e);
                }
            }
        }
    }

    private static class LayoutTagMap {
        /**
         * These five tags must stay in step with the strings compared in getDataBinder, or
         * getLayoutId and getDataBinder will disagree about a layout.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(5);
        static {
            tagToLayoutId.put("layout/activity_tambura_0", org.fenrevio.shrutibox.R.layout.activity_tambura);
            tagToLayoutId.put("layout/bottom_sheet_playback_0", org.fenrevio.shrutibox.R.layout.bottom_sheet_playback);
            tagToLayoutId.put("layout/content_tambura_0", org.fenrevio.shrutibox.R.layout.content_tambura);
            tagToLayoutId.put("layout/dialog_premium_buy_0", org.fenrevio.shrutibox.R.layout.dialog_premium_buy);
            tagToLayoutId.put("layout/first_swaram_selection_0", org.fenrevio.shrutibox.R.layout.first_swaram_selection);
        }
    }
}
