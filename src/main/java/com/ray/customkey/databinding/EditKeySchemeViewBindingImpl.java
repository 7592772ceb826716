/*
 * Implements the edit_key_scheme_view binding. It sets no values on its own views; it maps the
 * view tree and drives two nested bindings for included layouts. mDirtyFlags uses 0x8 for a full
 * invalidate, and 0x1 and 0x2 for changes reported by the small and big includes. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to both
 * children, and executeBindings runs the small include first.
 */
package com.ray.customkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.BR;
import com.ray.customkey.R;

public class EditKeySchemeViewBindingImpl extends EditKeySchemeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots. Slot 1, the LinearLayout, hosts the small include, whose binding goes to slot
        // 3. Slot 2, the RelativeLayout, hosts the big include, whose binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_game_keyboard_add_entrance"},
            new int[] {3},
            new int[] {R.layout.layout_game_keyboard_add_entrance});
        sIncludes.setIncludes(2, 
            new String[] {"layout_game_keyboard_add_entrance_big"},
            new int[] {4},
            new int[] {R.layout.layout_game_keyboard_add_entrance_big});
        // Views found by id fill slots 5 to 25. Slots 0 to 4 are the tagged root, the two include
        // hosts and the two include bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 5);
        sViewsWithIds.put(R.id.rbRecommend, 6);
        sViewsWithIds.put(R.id.rbDiy, 7);
        sViewsWithIds.put(R.id.tvCurrentScheme, 8);
        sViewsWithIds.put(R.id.listView, 9);
        sViewsWithIds.put(R.id.tvAddItem, 10);
        sViewsWithIds.put(R.id.rlDiyEmpty, 11);
        sViewsWithIds.put(R.id.ivEmpty, 12);
        sViewsWithIds.put(R.id.border, 13);
        sViewsWithIds.put(R.id.ivClose, 14);
        sViewsWithIds.put(R.id.preview_layout, 15);
        sViewsWithIds.put(R.id.etCurrentPreview, 16);
        sViewsWithIds.put(R.id.ivEdit, 17);
        sViewsWithIds.put(R.id.ivDelete, 18);
        sViewsWithIds.put(R.id.touchEventView, 19);
        sViewsWithIds.put(R.id.llPreview, 20);
        sViewsWithIds.put(R.id.tvEdit, 21);
        sViewsWithIds.put(R.id.tvUse, 22);
        sViewsWithIds.put(R.id.big_close, 23);
        sViewsWithIds.put(R.id.input_key_view_bg, 24);
        sViewsWithIds.put(R.id.inputKeyView, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView0 and mboundView1, the root RelativeLayout and the small include's host, have no
     * public field, so only this class holds them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public EditKeySchemeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover indices 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private EditKeySchemeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching onFieldChange cases 0 and 1 for the small and big include
        // bindings. For example, bindings[3] becomes smallAddSchemeEntrance because the small
        // include was registered at slot 3 above.
        super(bindingComponent, root, 2
            , (com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBigBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (com.ray.customkey.view.InputKeyView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ListView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBinding) bindings[3]
            , (com.zalbero.sdk.cn.view.event.TouchEventView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Makes this binding the container of the included binding, so a rebind requested by the
        // child is scheduled through this one.
        setContainedBinding(this.bigAddSchemeEntrance);
        this.bigAddSchemeEntranceLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.smallAddSchemeEntrance);
        // Stores this binding in the root view's tag, so it can be looked up later from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. The children are invalidated too, since their
                // bindings are not covered by this binding's flags.
                mDirtyFlags = 0x8L;
        }
        smallAddSchemeEntrance.invalidateAll();
        bigAddSchemeEntrance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending here, because executeBindings is what
        // runs the children.
        if (smallAddSchemeEntrance.hasPendingBindings()) {
            return true;
        }
        if (bigAddSchemeEntrance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.ray.customkey.view.EditKeyRootView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the variable: no dirty bit is set and no rebind is requested, and
     * executeBindings never reads mView.
     */
    public void setView(@Nullable com.ray.customkey.view.EditKeyRootView View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both includes so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        smallAddSchemeEntrance.setLifecycleOwner(lifecycleOwner);
        bigAddSchemeEntrance.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmallAddSchemeEntrance((com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBinding) object, fieldId);
            case 1 :
                return onChangeBigAddSchemeEntrance((com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBigBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmallAddSchemeEntrance(com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBinding SmallAddSchemeEntrance, int fieldId) {
        switch (fieldId) {
            // BR._all marks the small include as changed as a whole; any other field id is ignored
            // and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBigAddSchemeEntrance(com.ray.customkey.databinding.LayoutGameKeyboardAddEntranceBigBinding BigAddSchemeEntrance, int fieldId) {
        switch (fieldId) {
            // Same handling for the big include, using bit 0x2.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since no step below depends on which bit
            // was set.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of the small include and then those of the big one.
        executeBindingsOn(smallAddSchemeEntrance);
        executeBindingsOn(bigAddSchemeEntrance);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
