/*
 * Wires the game settings panel to a GameSettingView so that eleven views, namely the close icon,
 * the root container and nine option rows, all forward their clicks to the same object. setView
 * and setVariable store it, raise dirty bit 0x1 and request a rebind, while invalidateAll raises
 * bit 0x2. executeBindings reads and clears the flags under the object lock, then installs one
 * shared listener, or null, on all eleven views. The labels, switches and seek bar are only looked
 * up by id, and this class binds nothing to them.
 */
package com.evralia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class LayoutGameSettingBindingImpl extends LayoutGameSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the 21 id-only views to slots 11 to 31 of the bindings array. Slots 0 to 10 hold
        // the tagged views that receive click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.control_mode_title, 11);
        sViewsWithIds.put(R.id.pointer_mode_check, 12);
        sViewsWithIds.put(R.id.pointer_mode_msg, 13);
        sViewsWithIds.put(R.id.touch_mode_msg, 14);
        sViewsWithIds.put(R.id.frame_rate_title, 15);
        sViewsWithIds.put(R.id.fps_30_msg, 16);
        sViewsWithIds.put(R.id.fps_60_msg, 17);
        sViewsWithIds.put(R.id.fps_144_msg, 18);
        sViewsWithIds.put(R.id.quality_title, 19);
        sViewsWithIds.put(R.id.smooth_msg, 20);
        sViewsWithIds.put(R.id.hd_msg, 21);
        sViewsWithIds.put(R.id.ultra_hd_msg, 22);
        sViewsWithIds.put(R.id.customize_msg, 23);
        sViewsWithIds.put(R.id.bit_diy_seekbar, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.show_net_msg, 26);
        sViewsWithIds.put(R.id.network_switch, 27);
        sViewsWithIds.put(R.id.voice_msg, 28);
        sViewsWithIds.put(R.id.voice_switch, 29);
        sViewsWithIds.put(R.id.three_mouse_msg, 30);
        sViewsWithIds.put(R.id.three_mouse_switch, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // OnClickListener
    @Nullable
    private OnClickListenerImpl mViewListener;

    public LayoutGameSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots in total: 11 views found by tag plus 21 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutGameSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, which goes by field name,
        // not slot number. For example, the seek bar comes first in the list but sits in slot 24.
        super(bindingComponent, root, 0
            , (com.ray.customkey.view.SeekBarWithNum) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[25]
            , (com.evralia.sdk.view.CustomSwitch) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (com.evralia.sdk.view.CustomSwitch) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (com.evralia.sdk.view.CustomSwitch) bindings[29]
            );
        // Clears the tags that mapBindings used to find these eleven views, which leaves them free
        // for other use.
        this.close.setTag(null);
        this.customizeLayout.setTag(null);
        this.fps144Layout.setTag(null);
        this.fps30Layout.setTag(null);
        this.fps60Layout.setTag(null);
        this.hdLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointerModeLayout.setTag(null);
        this.smoothLayout.setTag(null);
        this.touchModeLayout.setTag(null);
        this.ultraHdLayout.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view. invalidateAll then
        // sets bit 0x2, so the first pass wires the listeners even before any GameSettingView is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is dropped without effect, because mask
                // 0x3 triggers the same update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while either flag is set, that is, while a rebind has been requested but
            // executeBindings has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the view id and returns false for any other id. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.view == variableId) {
            setView((com.evralia.sdk.view.GameSettingView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.evralia.sdk.view.GameSettingView View) {
        this.mView = View;
        synchronized(this) {
            // Uses the same lock as executeBindings, so the bit cannot fall between that method's
            // read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock. If setView runs during this pass, its
            // bit stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.view.GameSettingView view = mView;
        OnClickListenerImpl viewOnClickAndroidViewViewOnClickListener = null;

        // Bit 0x1 or 0x2 rebuilds the listener. For example, after setView(null) the flags are 0x1
        // and view is null, so the listener stays null and every click handler below is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (view != null) {
                    // read view.onClick(android.view.View)
                    viewOnClickAndroidViewViewOnClickListener = (mViewListener == null) ? (mViewListener = new OnClickListenerImpl()) : mViewListener;
                    viewOnClickAndroidViewViewOnClickListener = viewOnClickAndroidViewViewOnClickListener.setValue(view);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setOnClickListener makes a view clickable when given a non-null listener, and
            // passing null removes the handler.
            this.close.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.customizeLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.fps144Layout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.fps30Layout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.fps60Layout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.hdLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.pointerModeLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.smoothLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.touchModeLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.ultraHdLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The GameSettingView that receives every click forwarded by onClick.
         */
        private com.evralia.sdk.view.GameSettingView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.GameSettingView value) {
            this.value = value;
            // Returns null for a null target so that the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
