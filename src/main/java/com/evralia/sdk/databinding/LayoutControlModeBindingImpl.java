/*
 * Concrete binding for layout_control_mode that resolves the views, clears the tags on eight of
 * them and sends clicks on those eight to the current ControlModeView. The constructor collects
 * all 29 views into an array with mapBindings and hands them to the base constructor. It then
 * calls invalidateAll so that a first executeBindings pass is scheduled. Later, setController or
 * setVariable marks the controller dirty and requests a rebind. executeBindings then takes the
 * dirty bits under a lock and installs one shared OnClickListenerImpl that forwards to the
 * controller. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;
import com.evralia.sdk.view.menu.ControlModeView;

public class LayoutControlModeBindingImpl extends LayoutControlModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 8 to 28 are found by id. Slots 0 to 7
     * have no entry here; they are exactly the eight views whose tags the constructor clears and
     * whose click listeners executeBindings sets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mouse_title, 8);
        sViewsWithIds.put(R.id.touch_mode_icon, 9);
        sViewsWithIds.put(R.id.touch_mode_tv, 10);
        sViewsWithIds.put(R.id.touch_mode_check, 11);
        sViewsWithIds.put(R.id.point_mode_icon, 12);
        sViewsWithIds.put(R.id.pointer_mode_tv, 13);
        sViewsWithIds.put(R.id.point_mode_check, 14);
        sViewsWithIds.put(R.id.mouse_size_message, 15);
        sViewsWithIds.put(R.id.mouse_size_layout, 16);
        sViewsWithIds.put(R.id.mouse_scale_left_seekbar_tv, 17);
        sViewsWithIds.put(R.id.mouse_scale_seekbar, 18);
        sViewsWithIds.put(R.id.evralia_bottommenu_protrait_mousesetting_right_seekbar_tv, 19);
        sViewsWithIds.put(R.id.mouse_speed_msg, 20);
        sViewsWithIds.put(R.id.mouse_speed_layout, 21);
        sViewsWithIds.put(R.id.slow, 22);
        sViewsWithIds.put(R.id.mouse_speed_seek_bar, 23);
        sViewsWithIds.put(R.id.fast, 24);
        sViewsWithIds.put(R.id.multi_touch_vip_icon, 25);
        sViewsWithIds.put(R.id.three_mouse_title, 26);
        sViewsWithIds.put(R.id.three_mouse_vip_icon, 27);
        sViewsWithIds.put(R.id.td_cursor_switch, 28);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mControllerOnClickAndroidViewViewOnClickListener;

    public LayoutControlModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the length of the bindings array and covers slots 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutControlModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; for example, slot 0 becomes
        // controlModeLayout and slot 1 becomes backLayout. The local field count of 0 matches
        // onFieldChange having nothing to observe.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.evralia.sdk.view.CustomSeekBar) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.evralia.sdk.view.CustomSwitch) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.backLayout.setTag(null);
        this.close.setTag(null);
        this.controlModeLayout.setTag(null);
        this.instructionsEntrance.setTag(null);
        this.multiTouchEntrance.setTag(null);
        this.pointerModeLayout.setTag(null);
        this.tdCursorMode.setTag(null);
        this.touchModeLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Leaves only the invalidate-all bit set. The 0x3 mask in executeBindings accepts it, so
        // the first pass sets the listeners even without a controller, in which case they are
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending controller bit is replaced by the
                // invalidate-all bit, which still rebinds everything.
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
        if (BR.controller == variableId) {
            setController((com.evralia.sdk.view.menu.ControlModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable ControlModeView Controller) {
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
        // Copying and zeroing the flags inside the lock means a setController that arrives during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.menu.ControlModeView controller = mController;
        android.view.View.OnClickListener controllerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A controller change (0x1) and a full invalidation (0x2) both reach this point.
                // With a null controller the listener stays null.
                if (controller != null) {
                    // read controller::onClick
                    controllerOnClickAndroidViewViewOnClickListener = (((mControllerOnClickAndroidViewViewOnClickListener == null) ? (mControllerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnClickAndroidViewViewOnClickListener).setValue(controller));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes earlier forwarding from all eight views, so clearing
            // the controller also stops clicks from reaching it.
            this.backLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.close.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.controlModeLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.instructionsEntrance.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.multiTouchEntrance.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.pointerModeLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.tdCursorMode.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
            this.touchModeLayout.setOnClickListener(controllerOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards each click to the stored controller's onClick along with the clicked view, which is
     * the only thing that tells the eight sources apart.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.view.menu.ControlModeView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.menu.ControlModeView value) {
            this.value = value;
            // Returns itself so the call can be assigned directly, or returns null when value is
            // null, so a null controller yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
