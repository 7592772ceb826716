/*
 * Connects the shortcuts layout's back row, close icon and root container to a ShortcutsView
 * controller, so that taps on any of them reach the controller's onClick. The constructor maps
 * five views, clears their tags and queues a first rebind. setController sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and then attaches
 * one reused listener, or null when there is no controller.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class LayoutShortcutsBindingImpl extends LayoutShortcutsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the list are found by id, in slots 3 and 4. Slots 0 to 2 come from binding
        // tags.
        sViewsWithIds.put(R.id.mouse_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mControllerOnClickAndroidViewViewOnClickListener;

    public LayoutShortcutsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, matching the highest index read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutShortcutsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.backLayout.setTag(null);
        this.close.setTag(null);
        // The root ConstraintLayout has no field in the superclass, so it is kept here for
        // attaching its click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bit within 0x3 makes executeBindings rebuild the listeners, so this bit
                // causes a full pass.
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
        // Only BR.controller is handled, and any other id returns false.
        if (BR.controller == variableId) {
            setController((com.evralia.sdk.view.menu.ShortcutsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable com.evralia.sdk.view.menu.ShortcutsView Controller) {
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
        synchronized(this) {
            // A snapshot is taken and the flags are cleared under the lock, so a setController
            // call made during binding still schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.menu.ShortcutsView controller = mController;
        OnClickListenerImpl controllerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and re-pointed at each new controller.
                if (controller != null) {
                    // read controller::onClick()
                    controllerOnClickAndroidViewViewOnClickListener = (((mControllerOnClickAndroidViewViewOnClickListener == null) ? (mControllerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnClickAndroidViewViewOnClickListener).setValue(controller));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The back row, the close icon and the root all share one listener.
            // ShortcutsView.onClick receives whichever view was tapped, including the root for
            // taps on the background.
            this.backLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.close.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.view.menu.ShortcutsView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.menu.ShortcutsView value) {
            this.value = value;
            // A null controller yields a null listener, which removes click handling rather than
            // leaving a listener that would throw.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClick(view); 
        }
    }
}
