/*
 * Connects the frame settings panel to a FrameView controller so that the back row, the close icon
 * and the root container all forward their clicks to it. setController and setVariable store the
 * object, raise dirty bit 0x1 and request a rebind, while invalidateAll raises bit 0x2.
 * executeBindings then reads and clears those bits under the object lock and installs one shared
 * listener on the three views, or null when no controller is present. The title text and the
 * recycler view are only looked up by id, and nothing is bound to them.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class LayoutFrameSettingBindingImpl extends LayoutFrameSettingBinding  {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists the views that have ids but no bindings, with each view's slot in the bindings
        // array. Slots 0 to 2 are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mouse_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // OnClickListener
    @Nullable
    private OnClickListenerImpl mControllerListener;

    public LayoutFrameSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: the root at 0, the back row and the close icon at 1 and 2, and the
        // two id-only views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFrameSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tags that mapBindings matched to find these views, which leaves the tags free
        // for other use. setRootTag then tags the root with this binding so the binding can be
        // found from the view.
        this.backLayout.setTag(null);
        this.close.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings attaches listeners even before a
        // controller has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // mask 0x3 leads to the same full update.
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
        // Accepts only the controller id. Any other id returns false so the caller knows the value
        // was not applied, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.controller == variableId) {
            setController((com.evralia.sdk.view.menu.FrameView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.evralia.sdk.view.menu.FrameView Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Uses the same lock that executeBindings holds while it reads and clears the flags,
            // so this bit is never lost between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.menu.FrameView controller = mController;
        OnClickListenerImpl controllerOnClickAndroidViewViewOnClickListener = null;

        // Either a new controller (0x1) or a full invalidate (0x2) rebuilds the listener. For
        // example, flags 0x2 with no controller leave the listener null, which removes the click
        // handlers below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (controller != null) {
                    // read controller.onClick(android.view.View)
                    controllerOnClickAndroidViewViewOnClickListener = (mControllerListener == null) ? (mControllerListener = new OnClickListenerImpl()) : mControllerListener;
                    controllerOnClickAndroidViewViewOnClickListener = controllerOnClickAndroidViewViewOnClickListener.setValue(controller);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.close.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The controller that receives every click forwarded by onClick.
         */
        private com.evralia.sdk.view.menu.FrameView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.menu.FrameView value) {
            this.value = value;
            // Returns null for a null target so that executeBindings can pass the result straight
            // to setOnClickListener, which clears the handlers.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
