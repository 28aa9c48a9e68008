/*
 * Resolves the audio module's four data-binding layouts to their binding classes, keyed by
 * resource id or by the tag on each layout's root view. A layout id is first turned into a small
 * local number through a static table. The root view's tag is then checked against the tag that
 * layout expects before the binding is built. Tags map back to layout ids, and BR ids to property
 * names, through two holder tables loaded on first use. The base-adapters mapper is named as the
 * only dependency.
 */
package org.fenrevio.common.audio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenrevio.common.audio.databinding.AudioSettingsBindingImpl;
import org.fenrevio.common.audio.databinding.KattaiBindingImpl;
import org.fenrevio.common.audio.databinding.KattaiFragmentBindingImpl;
import org.fenrevio.common.audio.databinding.VolumeBindingImpl;

/**
 * Maps the audio module's layouts (fragment_kattai, kattai_selection, fragment_volume,
 * audio_settings) to their binding classes.
 * Other layouts yield null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get answers 0 for an absent key, so 0 means
     * the id is not one of these layouts.
     */
    private static final int LAYOUT_FRAGMENTKATTAI = 1;
    private static final int LAYOUT_KATTAISELECTION = 2;
    private static final int LAYOUT_FRAGMENTVOLUME = 3;
    private static final int LAYOUT_AUDIOSETTINGS = 4;

    /**
     * Sized for the four layouts and filled once, when the class is initialised.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kattai, LAYOUT_FRAGMENTKATTAI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kattai_selection, LAYOUT_KATTAISELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volume, LAYOUT_FRAGMENTVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_settings, LAYOUT_AUDIOSETTINGS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_volume maps to 3, so the fragment_volume case runs; a layout
        // from another module maps to 0 and skips to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A mapped layout whose root has no tag fails at once instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's _0 tag and otherwise throws with the tag it
            // received.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTKATTAI: {
                    if ("layout/fragment_kattai_0".equals(tag)) {
                        return new KattaiFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kattai is invalid. Received: " + tag);
                }
                case LAYOUT_KATTAISELECTION: {
                    if ("layout/kattai_selection_0".equals(tag)) {
                        return new KattaiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for kattai_selection is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVOLUME: {
                    if ("layout/fragment_volume_0".equals(tag)) {
                        return new VolumeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
                }
                case LAYOUT_AUDIOSETTINGS: {
                    if ("layout/audio_settings_0".equals(tag)) {
                        return new AudioSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for audio_settings is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An absent or empty root array yields null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a mapped layout only the first view's tag is required; no case builds a binding
        // here, so every path that does not throw returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/audio_settings_0" gives R.layout.audio_settings; unboxing happens only
        // after the null check.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than the four listed.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class, so this table is built only when convertBrIdToString first reaches it.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.tuner, "tuner");
            sKeys.put(BR.volumeManager, "volumeManager");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * The reverse of the tags checked in getDataBinder, built on the first lookup of a non-null
     * tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/fragment_kattai_0", R.layout.fragment_kattai);
            sKeys.put("layout/kattai_selection_0", R.layout.kattai_selection);
            sKeys.put("layout/fragment_volume_0", R.layout.fragment_volume);
            sKeys.put("layout/audio_settings_0", R.layout.audio_settings);
        }
    }
}
