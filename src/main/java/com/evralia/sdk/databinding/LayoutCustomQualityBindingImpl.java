/*
 * Concrete binding for layout_custom_quality that resolves nine views with mapBindings and keeps
 * the root ConstraintLayout in a private field. It sends clicks on backLayout, customClose and
 * that root to the current QualityView. The constructor ends with invalidateAll, so a first
 * executeBindings pass installs the listener, or clears it when no controller is set.
 * setController marks bit 0x1 and requests another pass. The dirty flags are read and written only
 * inside synchronized(this) blocks.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;
import com.evralia.sdk.view.menu.QualityView;

public class LayoutCustomQualityBindingImpl extends LayoutCustomQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 8 are looked up by id. Slots 0 to 2 (root layout, backLayout, customClose) are
     * the views whose tags the constructor clears and that receive click listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mouse_back, 3);
        sViewsWithIds.put(R.id.mouse_title, 4);
        sViewsWithIds.put(R.id.current_bit_msg, 5);
        sViewsWithIds.put(R.id.current_bit, 6);
        sViewsWithIds.put(R.id.seek_bar_layout, 7);
        sViewsWithIds.put(R.id.bit_diy_seekbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl mControllerOnClickAndroidViewViewOnClickListener;

    public LayoutCustomQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCustomQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.ray.customkey.view.SeekBarWithNum) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.backLayout.setTag(null);
        this.customClose.setTag(null);
        // Assigned only after super returns because the root layout is not a base constructor
        // argument.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings accepts.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false and changes nothing.
        if (BR.controller == variableId) {
            setController((com.evralia.sdk.view.menu.QualityView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable QualityView Controller) {
        // Example: after construction the flags are 0x2; this call makes them 0x3, and the next
        // executeBindings reads them and resets them to 0.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a concurrent setController from being
        // lost: it sets a new bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.menu.QualityView controller = mController;
        android.view.View.OnClickListener controllerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (controller != null) {
                    // read controller::onClick
                    controllerOnClickAndroidViewViewOnClickListener = (((mControllerOnClickAndroidViewViewOnClickListener == null) ? (mControllerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnClickAndroidViewViewOnClickListener).setValue(controller));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes earlier forwarding from all three views.
            this.backLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.customClose.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.view.menu.QualityView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.menu.QualityView value) {
            this.value = value;
            // Returns null for a null value, so no listener results.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, which is the only clue to which of the three views
            // was tapped.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
