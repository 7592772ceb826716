/*
 * Concrete binding for layout_bottommenu_softkeyboard that wires four clicks to DesktopActivity.
 * The constructor maps thirteen views into an array, clears the tags of the five views located by
 * tag, creates four click callbacks with source ids 1 to 4, and requests a first pass.
 * executeBindings attaches those callbacks only when flag 0x2 is set, which invalidateAll does,
 * whereas setActivity sets flag 0x1. Each click enters _internalCallbackOnClick, which reads
 * mActivity at that moment, so a later setActivity changes the target without re-attaching
 * anything.
 */
package com.evralia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class LayoutBottommenuSoftkeyboardBindingImpl extends LayoutBottommenuSoftkeyboardBinding implements com.evralia.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ids 5 to 12 are listed. Slots 0 to 4 hold the root and the four clickable views,
        // which mapBindings finds by their layout tags instead.
        sViewsWithIds.put(R.id.evralia_desktop_keyboard_tab_line, 5);
        sViewsWithIds.put(R.id.evralia_desktop_system_softinput_tab_view, 6);
        sViewsWithIds.put(R.id.evralia_desktop_diykey_tab_view, 7);
        sViewsWithIds.put(R.id.evralia_desktop_virtual_keyboard_tab_view, 8);
        sViewsWithIds.put(R.id.evralia_desktop_close_softinput_tab_tv, 9);
        sViewsWithIds.put(R.id.evralia_desktop_diykey_rv, 10);
        sViewsWithIds.put(R.id.virtual_key_view, 11);
        sViewsWithIds.put(R.id.edit_text, 12);
    }
    /**
     * Each callback is built once in the constructor and wraps this binding plus a source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutBottommenuSoftkeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutBottommenuSoftkeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: slot 2 becomes diyKeyTab, slot 1 softInputTab, slot
        // 3 virtualTab, slot 4 the close container and slot 0 the root.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (com.welrarex.core.views.sys.MEditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.evralia.sdk.view.DiyKeyView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.RadioButton) bindings[1]
            , (com.evralia.sdk.view.VirtualKeyView) bindings[11]
            , (android.widget.RadioButton) bindings[3]
            );
        // The tags used to locate these views are cleared once the fields hold them.
        this.diyKeyTab.setTag(null);
        this.keyboardTopMenuLayout.setTag(null);
        this.evraliaDesktopCloseSoftinputTabCos.setTag(null);
        this.softInputTab.setTag(null);
        this.virtualTab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evralia.sdk.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.evralia.sdk.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.evralia.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evralia.sdk.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, because the scheduled pass hands them to
        // setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the flag for the listener wiring, and leaves the activity flag
                // 0x1 clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.activity is the only variable. Any other id returns false and leaves the state
        // unchanged.
        if (BR.activity == variableId) {
            setActivity((com.evralia.sdk.DesktopActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evralia.sdk.DesktopActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets only the activity bit. executeBindings reacts to 0x2 alone, so the pass this
            // triggers changes no listeners.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.activity are notified before the rebind is requested.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never schedule a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a flag set during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.DesktopActivity activity = mActivity;
        // For example, the first pass sees 0x2 and attaches the four listeners. A pass caused only
        // by setActivity sees 0x1, skips this block, and the existing listeners stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.diyKeyTab.setOnClickListener(mCallback2);
            this.evraliaDesktopCloseSoftinputTabCos.setOnClickListener(mCallback4);
            this.softInputTab.setOnClickListener(mCallback1);
            this.virtualTab.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids are 1 for softInputTab, 2 for diyKeyTab, 3 for virtualTab and 4 for the close
        // container. An unknown id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.evralia.sdk.DesktopActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                // A click that arrives before setActivity, or after the activity is set to null,
                // is ignored.
                if (activityJavaLangObjectNull) {
                    activity.onClickVirtualTab();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.evralia.sdk.DesktopActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.closeSoftInput();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.evralia.sdk.DesktopActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickSoftInputTab();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.evralia.sdk.DesktopActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickDiyKeyTab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
