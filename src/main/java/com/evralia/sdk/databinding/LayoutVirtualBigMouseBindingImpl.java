/*
 * Maps the big virtual mouse layout into three slots and hands them to the superclass. There are
 * no variables or listeners, so binding only keeps the dirty flag cleared. invalidateAll sets bit
 * 0x1 and executeBindings resets it to zero, which makes hasPendingBindings false until the next
 * invalidation.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;

public class LayoutVirtualBigMouseBindingImpl extends LayoutVirtualBigMouseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button and the scroller are found by id in slots 1 and 2. The root container in slot
        // 0 comes from its tag.
        sViewsWithIds.put(R.id.virtual_mouse_btn, 1);
        sViewsWithIds.put(R.id.virtual_mouse_scroller, 2);
    }

    public LayoutVirtualBigMouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2, matching the casts in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutVirtualBigMouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evralia.sdk.view.virtual.VirtualMouseBtn) bindings[1]
            , (com.evralia.sdk.view.virtual.VirtualMouseScroller) bindings[2]
            );
        this.mouseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used, because this binding has no variables to track separately.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This returns true for any id without storing anything, because the binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so binding only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
