/*
 * Maps inflated layout views to their generated binding classes for Android data binding. A layout
 * resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag string is then checked against the expected "layout/<name>_0" value before the
 * matching binding is built. getLayoutId does the reverse lookup, from tag string to resource id,
 * and convertBrIdToString turns binding property ids into names. collectDependencies adds the base
 * adapters mapper so that its bindings are found as well.
 */
package com.ray.customkey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.databinding.CustomGameKeyBindingImpl;
import com.ray.customkey.databinding.EditKeySchemeViewBindingImpl;
import com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBigBindingImpl;
import com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBindingImpl;
import com.ray.customkey.databinding.ViewMenuKeyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_CUSTOMGAMEKEY = 1;

    private static final int LAYOUT_EDITKEYSCHEMEVIEW = 2;

    private static final int LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCE = 3;

    private static final int LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCEBIG = 4;

    private static final int LAYOUT_VIEWMENUKEY = 5;

    /**
     * Keys are R.layout ids and values are the local constants 1 to 5. A missing key reads as 0,
     * which is why callers test for a value above 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_game_key, LAYOUT_CUSTOMGAMEKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_key_scheme_view, LAYOUT_EDITKEYSCHEMEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_keyboard_add_entrance, LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_keyboard_add_entrance_big, LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCEBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_key, LAYOUT_VIEWMENUKEY);
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0 here, skips the switch and ends in the null return below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the layout's root view decides which binding applies, so an untagged view
            // throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CUSTOMGAMEKEY: {
                    // Only the _0 tag variant is accepted. A custom_game_key view tagged
                    // layout/custom_game_key_1, for example, throws instead of falling through.
                    if ("layout/custom_game_key_0".equals(tag)) {
                        return new CustomGameKeyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_game_key is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITKEYSCHEMEVIEW: {
                    if ("layout/edit_key_scheme_view_0".equals(tag)) {
                        return new EditKeySchemeViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_key_scheme_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCE: {
                    if ("layout/layout_game_keyboard_add_entrance_0".equals(tag)) {
                        return new LayoutGameKeyboardAddEntranceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_game_keyboard_add_entrance is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGAMEKEYBOARDADDENTRANCEBIG: {
                    if ("layout/layout_game_keyboard_add_entrance_big_0".equals(tag)) {
                        return new LayoutGameKeyboardAddEntranceBigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_game_keyboard_add_entrance_big is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMENUKEY: {
                    if ("layout/view_menu_key_0".equals(tag)) {
                        return new ViewMenuKeyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_menu_key is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked for presence.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "no match" value that the layout
        // lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, so a missing key cannot throw.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not put into InnerBrLookup, so only ids 0 and 1
        // have names here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Registers the base adapters mapper as a dependency so bindings from that library resolve
        // through the same mapper chain.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class, so its table is built only when convertBrIdToString first uses it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "view");
        }
    }

    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP: keyed by tag string, holding R.layout ids instead
     * of local numbers, and built on first use by getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/custom_game_key_0", R.layout.custom_game_key);
            sKeys.put("layout/edit_key_scheme_view_0", R.layout.edit_key_scheme_view);
            sKeys.put("layout/layout_game_keyboard_add_entrance_0", R.layout.layout_game_keyboard_add_entrance);
            sKeys.put("layout/layout_game_keyboard_add_entrance_big_0", R.layout.layout_game_keyboard_add_entrance_big);
            sKeys.put("layout/view_menu_key_0", R.layout.view_menu_key);
        }
    }
}
