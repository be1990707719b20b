/*
 * Connects five layouts to their generated binding classes, checking each inflated view's root tag
 * before building a binding. getDataBinder turns a layout resource id into a local constant 1 to 5
 * through INTERNAL_LAYOUT_ID_LOOKUP, then compares the view tag with the single expected
 * "layout/<name>_0" string. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into variable names. collectDependencies returns the library's
 * base-adapters mapper as this mapper's one dependency. All tables are static and filled once in
 * static initializers.
 */
package com.quavidex.rottkron;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavidex.rottkron.databinding.ActivityUpgradeBindingImpl;
import com.quavidex.rottkron.databinding.FragmentConfigurationListBindingImpl;
import com.quavidex.rottkron.databinding.FragmentProgressBindingImpl;
import com.quavidex.rottkron.databinding.PreferenceDiscreteSliderBindingImpl;
import com.quavidex.rottkron.databinding.PreferenceModesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYUPGRADE = 1;
    private static final int LAYOUT_FRAGMENTCONFIGURATIONLIST = 2;
    private static final int LAYOUT_FRAGMENTPROGRESS = 3;
    private static final int LAYOUT_PREFERENCEDISCRETESLIDER = 4;
    private static final int LAYOUT_PREFERENCEMODES = 5;
    /**
     * Maps a layout resource id to a local constant 1 to 5; SparseIntArray.get gives 0 for a
     * missing key, which getDataBinder reads as "not one of these layouts".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_list, LAYOUT_FRAGMENTCONFIGURATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_discrete_slider, LAYOUT_PREFERENCEDISCRETESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_modes, LAYOUT_PREFERENCEMODES);
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Returns null for any layout outside the table. For a known layout, a view with no tag raises
     * RuntimeException and a tag other than the expected one raises IllegalArgumentException.
     * Example: R.layout.fragment_progress maps to 3, so the tag "layout/fragment_progress_0"
     * yields a FragmentProgressBindingImpl.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts come back as 0 from the lookup and skip straight to the null return.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The nested inequalities test the constants 1 through 5 in turn; in each branch the
            // literal's equals is called on the tag, so any other string falls through to that
            // layout's throw.
            if (localizedLayoutId != LAYOUT_ACTIVITYUPGRADE) {
                if (localizedLayoutId != LAYOUT_FRAGMENTCONFIGURATIONLIST) {
                    if (localizedLayoutId != LAYOUT_FRAGMENTPROGRESS) {
                        if (localizedLayoutId != LAYOUT_PREFERENCEDISCRETESLIDER) {
                            if (localizedLayoutId == LAYOUT_PREFERENCEMODES) {
                                if ("layout/preference_modes_0".equals(tag)) {
                                    return new PreferenceModesBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException("The tag for preference_modes is invalid. Received: " + tag);
                            }
                        } else if ("layout/preference_discrete_slider_0".equals(tag)) {
                            return new PreferenceDiscreteSliderBindingImpl(component, view);
                        } else {
                            throw new IllegalArgumentException("The tag for preference_discrete_slider is invalid. Received: " + tag);
                        }
                    } else if ("layout/fragment_progress_0".equals(tag)) {
                        return new FragmentProgressBindingImpl(component, view);
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
                    }
                } else if ("layout/fragment_configuration_list_0".equals(tag)) {
                    return new FragmentConfigurationListBindingImpl(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_configuration_list is invalid. Received: " + tag);
                }
            } else if ("layout/activity_upgrade_0".equals(tag)) {
                return new ActivityUpgradeBindingImpl(component, view);
            } else {
                throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Multi-view variant: it never builds a binding. It returns null for a null or empty array, an
     * unknown layout or a tagged first view, and throws only when a known layout's first view has
     * no tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0, the same "not found" value the int lookup
        // uses.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    public String convertBrIdToString(int localId) {
        // Gives null for any id outside 0 to 9, because SparseArray.get returns null for a missing
        // key.
        return InnerBrLookup.sKeys.get(localId);
    }

    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single base-adapters mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class: its table is built when convertBrIdToString first touches it, not when
     * the mapper class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(10);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "isInProgress");
            sKeys.put(2, "label");
            sKeys.put(3, "maxValue");
            sKeys.put(4, "message");
            sKeys.put(5, "minValue");
            sKeys.put(6, "progress");
            sKeys.put(7, "stepSize");
            sKeys.put(8, "text");
            sKeys.put(9, "value");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder; each key here must match the literal that
     * getDataBinder compares, or getLayoutId and getDataBinder disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/activity_upgrade_0", Integer.valueOf(R.layout.activity_upgrade));
            sKeys.put("layout/fragment_configuration_list_0", Integer.valueOf(R.layout.fragment_configuration_list));
            sKeys.put("layout/fragment_progress_0", Integer.valueOf(R.layout.fragment_progress));
            sKeys.put("layout/preference_discrete_slider_0", Integer.valueOf(R.layout.preference_discrete_slider));
            sKeys.put("layout/preference_modes_0", Integer.valueOf(R.layout.preference_modes));
        }
    }
}
