/*
 * Concrete binding for the shortcut-adding layout: the constructor resolves sixteen slots once,
 * and the class keeps one reusable click listener pointed at the bound activity. setActivity sets
 * dirty bit 0x1 and invalidateAll sets 0x4. requestRebind then schedules executeBindings, which
 * snapshots and clears the bits. If either bit is present, it sets the listener on the confirm
 * text, the back icon and the customize frame. The view model setter only records the reference;
 * executeBindings reads only the activity.
 */
package com.evralia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

public class ActivityShortcutsAddBindingImpl extends ActivityShortcutsAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 hold the root and the three clickable views, found by their tags. These
        // twelve id-only views take slots 4 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.switch_key_type, 5);
        sViewsWithIds.put(R.id.type_key, 6);
        sViewsWithIds.put(R.id.type_operation, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.evralia_desktop_customize_name_tv, 9);
        sViewsWithIds.put(R.id.name_edit_text, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.select_name_tv, 12);
        sViewsWithIds.put(R.id.selected_key_tips, 13);
        sViewsWithIds.put(R.id.selected_list, 14);
        sViewsWithIds.put(R.id.key_recycler_view, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityShortcutsAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot plus one (15 + 1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShortcutsAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot numbers above; for example, slot 11 is the divider and slot
        // 15 is the key list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            );
        // Clears the lookup tags on the three clickable views so their tags are free for other
        // uses.
        this.confirm.setTag(null);
        this.customizeBackIv.setTag(null);
        this.customizeLayoutFram.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first rebind wires the listeners, or leaves them null if
        // no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks everything stale and overwrites the initial all-ones value.
                mDirtyFlags = 0x4L;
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
        // Recognizes the activity and viewModel ids and returns false for any other, so a generic
        // caller can tell the variable does not belong to this layout.
        if (BR.activity == variableId) {
            setActivity((com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evralia.sdk.ui.shortcutsadd.ShortcutsAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Example: after construction the flags are 0x4; this OR makes them 0x5, which the 0x5
            // mask in executeBindings matches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evralia.sdk.ui.shortcutsadd.ShortcutsAddViewModel ViewModel) {
        // Stores the reference for getViewModel. executeBindings does not read it, so this setter
        // sets no dirty bit and schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can dirty
        // the bindings.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a concurrent setActivity triggers
            // a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Either the activity bit 0x1 or the full-rebind bit 0x4 means the listener must be
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null activity leaves the listener null, which removes click handling from the
                // three views below.
                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.confirm.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.customizeBackIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.customizeLayoutFram.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity value;
        /**
         * Reuses this one listener instance and only swaps its activity; a null activity yields
         * null, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The activity's onClick must tell the confirm text, the back icon and the customize
            // frame apart by the view it receives.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
