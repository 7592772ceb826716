/*
 * Connects the screen tool layout to a ScreenToolLayout variable so that nine of its child views
 * send their clicks to that object's onClick. The constructor maps the inflated views into a
 * fourteen-slot array, passes them to the superclass, clears their tags and queues a first rebind.
 * setView sets a dirty bit and asks for a rebind. executeBindings later reads and clears the dirty
 * bits under the object lock, then attaches one shared listener, or null when no ScreenToolLayout
 * is set. Bit 0x1 marks a variable change and bit 0x2 marks a full invalidation.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class LayoutScreenToolLayoutBindingImpl extends LayoutScreenToolLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by a binding tag, so they get fixed slots 10 to
        // 13. The constructor below reads the same indexes when it casts the array entries.
        sViewsWithIds.put(R.id.connect_state_layout, 10);
        sViewsWithIds.put(R.id.custom_shortcuts_bar_padding, 11);
        sViewsWithIds.put(R.id.virtual_mouse_scroller_parent, 12);
        sViewsWithIds.put(R.id.virtual_mouse_scroller, 13);
    }
    // listeners
    private OnClickListenerImpl mViewOnClickAndroidViewViewOnClickListener;

    public LayoutScreenToolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 covers slots 0 through 13, the highest index used in sViewsWithIds
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutScreenToolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evralia.sdk.view.ConnectStateView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[2]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[3]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[4]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[5]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[6]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[7]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[8]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[1]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[9]
            , (com.evralia.sdk.view.floation.ScreenToolLayout) bindings[0]
            , (com.evralia.sdk.view.virtual.VirtualMouseScroller) bindings[13]
            , (com.evralia.sdk.view.virtual.VirtualMouseScrollerParent) bindings[12]
            );
        // Slots 0 to 9 were found through their binding tags during mapping. The tags are cleared
        // now that the views are held in fields.
        this.item1.setTag(null);
        this.item2.setTag(null);
        this.item3.setTag(null);
        this.item4.setTag(null);
        this.item5.setTag(null);
        this.item6.setTag(null);
        this.leftMouse.setTag(null);
        this.menu.setTag(null);
        this.rightMouse.setTag(null);
        this.screenToolLayout.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same root can find
        // it.
        setRootTag(root);
        // Setting a dirty bit here makes the first executeBindings pass set every click listener,
        // even before any ScreenToolLayout is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value. The 0x3 mask in executeBindings treats this
                // bit the same as a variable change.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.view is accepted, and any other id returns false. A variable that is not a
        // ScreenToolLayout fails the cast with a ClassCastException.
        if (BR.view == variableId) {
            setView((com.evralia.sdk.view.floation.ScreenToolLayout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.evralia.sdk.view.floation.ScreenToolLayout View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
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
        synchronized(this) {
            // Takes a snapshot of the flags and clears them while holding the lock. A setView call
            // that runs during binding then sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.floation.ScreenToolLayout view = mView;
        OnClickListenerImpl viewOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One listener instance is kept and re-pointed at the current ScreenToolLayout
                // instead of being rebuilt on each pass.
                if (view != null) {
                    // read view::onClick()
                    viewOnClickAndroidViewViewOnClickListener = (((mViewOnClickAndroidViewViewOnClickListener == null) ? (mViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewOnClickAndroidViewViewOnClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All nine views share one listener, so ScreenToolLayout.onClick must tell them apart
            // by the view argument it receives.
            this.item1.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.item2.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.item3.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.item4.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.item5.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.item6.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.leftMouse.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.menu.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.rightMouse.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.view.floation.ScreenToolLayout value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.floation.ScreenToolLayout value) {
            this.value = value;
            // Returning null for a null target removes the listeners. Otherwise a listener would
            // be installed that throws a NullPointerException in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClick(view); 
        }
    }
}
