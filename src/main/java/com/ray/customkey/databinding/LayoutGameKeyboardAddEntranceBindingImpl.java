/*
 * Concrete binding for the entrance layout: mapBindings walks the inflated tree once and returns
 * an array. Its slot 0, the root, becomes addEntranceLayout, while slots 1 to 6 come from the id
 * table. No variables or expressions exist, so the dirty flag only tracks whether a rebind was
 * requested, and executeBindings just resets it.
 */
package com.ray.customkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ray.customkey.R;

public class LayoutGameKeyboardAddEntranceBindingImpl extends LayoutGameKeyboardAddEntranceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots; the root takes slot 0 and has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_keyboard_entrance, 1);
        sViewsWithIds.put(R.id.keyboard_icon, 2);
        sViewsWithIds.put(R.id.keyboard_msg, 3);
        sViewsWithIds.put(R.id.add_game_handler_entrance, 4);
        sViewsWithIds.put(R.id.game_handler_icon, 5);
        sViewsWithIds.put(R.id.game_handler_msg, 6);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1, and any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutGameKeyboardAddEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutGameKeyboardAddEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root doubles as a field here, so its tag is cleared through addEntranceLayout before
        // setRootTag stores this binding on it.
        this.addEntranceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes lock this object so a call from another thread cannot interleave with
        // executeBindings clearing them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
