package com.evralia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

/**
 * Clicks on the sample, the details close area, lock and focus relay go to the state view's
 * onClick.
 */
public class ViewMyFloatMenuPadBindingImpl extends ViewMyFloatMenuPadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delay_icon, 5);
        sViewsWithIds.put(R.id.delay_data, 6);
        sViewsWithIds.put(R.id.detail_layout, 7);
        sViewsWithIds.put(R.id.details_frame_data, 8);
        sViewsWithIds.put(R.id.details_delay_data, 9);
        sViewsWithIds.put(R.id.details_network_speed, 10);
        sViewsWithIds.put(R.id.details_link_mode, 11);
        sViewsWithIds.put(R.id.focus_relay_layout, 12);
        sViewsWithIds.put(R.id.focus_replay_vip, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mStateViewOnClickAndroidViewViewOnClickListener;

    public ViewMyFloatMenuPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewMyFloatMenuPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.detailsCloseLayout.setTag(null);
        this.focusReplay.setTag(null);
        this.lock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sampleLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.stateView == variableId) {
            setStateView((com.evralia.sdk.view.ConnectStateView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateView(@Nullable com.evralia.sdk.view.ConnectStateView StateView) {
        this.mStateView = StateView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stateView);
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
        com.evralia.sdk.view.ConnectStateView stateView = mStateView;
        android.view.View.OnClickListener stateViewOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (stateView != null) {
                    // read stateView::onClick
                    stateViewOnClickAndroidViewViewOnClickListener = (((mStateViewOnClickAndroidViewViewOnClickListener == null) ? (mStateViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStateViewOnClickAndroidViewViewOnClickListener).setValue(stateView));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.detailsCloseLayout.setOnClickListener(stateViewOnClickAndroidViewViewOnClickListener);
            this.focusReplay.setOnClickListener(stateViewOnClickAndroidViewViewOnClickListener);
            this.lock.setOnClickListener(stateViewOnClickAndroidViewViewOnClickListener);
            this.sampleLayout.setOnClickListener(stateViewOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.view.ConnectStateView value;
        public OnClickListenerImpl setValue(com.evralia.sdk.view.ConnectStateView value) {
            this.value = value;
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
        flag 0 (0x1L): stateView
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
