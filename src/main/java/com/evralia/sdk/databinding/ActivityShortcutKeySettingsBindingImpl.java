/*
 * Concrete binding for the shortcut key settings layout: it resolves the views once in the
 * constructor and then keeps one click listener wired to the bound activity. setActivity or
 * invalidateAll sets a dirty bit and calls requestRebind, which schedules executeBindings.
 * executeBindings copies and clears the bits under the lock, then sets the same listener on the
 * add row, the back icon and the reset-default text. The listener object is created lazily and
 * reused across rebinds; only its target activity changes.
 */
package com.evralia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class ActivityShortcutKeySettingsBindingImpl extends ActivityShortcutKeySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views with no binding expressions to their slots in the bindings array.
        // Slots 0 to 3 hold the root and the three clickable views, found by their tags, so these
        // five take slots 4 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.switch_server_type, 5);
        sViewsWithIds.put(R.id.type_win, 6);
        sViewsWithIds.put(R.id.type_mac, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityShortcutKeySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must be the highest slot plus one (8 + 1), or mapBindings has no room for
        // recycler_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShortcutKeySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            );
        // Clears the tags that marked these views for lookup, leaving the tags free for other
        // uses.
        this.add.setTag(null);
        this.backIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.evraliaDesktopResetDefaultTv.setTag(null);
        setRootTag(root);
        // Makes the first rebind set the listeners even if setActivity is never called; in that
        // case the listeners stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. It replaces the initial all-ones value rather
                // than adding to it.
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
        // Only the activity variable belongs to this layout. Any other id returns false, so a
        // generic caller can tell the value was ignored.
        if (BR.activity == variableId) {
            setActivity((com.evralia.sdk.activity.ShortcutKeySettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evralia.sdk.activity.ShortcutKeySettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 means the activity changed. Together with 0x2 it forms the 0x3 mask checked
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that the activity variable
        // changed.
        notifyPropertyChanged(BR.activity);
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
            // Snapshots and resets the flags under the lock, so a setActivity that arrives during
            // the rebind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.activity.ShortcutKeySettingsActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: after construction the flags are 0x2; setActivity makes them 0x3; 0x3 & 0x3 is
        // nonzero, so the listener is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity the listener stays null, and passing null below removes any
                // click handler previously set on the three views.
                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.add.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.backIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.evraliaDesktopResetDefaultTv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that receives clicks. It is swapped on each rebind instead of allocating a
         * new listener.
         */
        private com.evralia.sdk.activity.ShortcutKeySettingsActivity value;
        public OnClickListenerImpl setValue(com.evralia.sdk.activity.ShortcutKeySettingsActivity value) {
            this.value = value;
            // Returning null for a null activity makes the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Clicks from all three views reach the activity's single onClick, which has to tell
            // them apart by the view passed in.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
