/*
 * Implements the custom_game_key binding: it maps the inflated view tree into the typed fields and
 * forwards clicks on eleven views to one CustomGameKeyView. Its state lives in mDirtyFlags, where
 * 0x1 means the view variable changed and 0x2 means everything must be rebound. setView and
 * invalidateAll set a bit and request a rebind. executeBindings later takes and clears the bits
 * under the lock and, when either bit is set, installs a shared OnClickListenerImpl, or null when
 * the variable is null.
 */
package com.ray.customkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.BR;
import com.ray.customkey.R;

public class CustomGameKeyBindingImpl extends CustomGameKeyBinding  {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id land at slots 12 to 26 of the bindings array. Slots 0 to 11 are filled
        // by mapBindings from the views' binding tags, such as close at 3 and confirm at 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_game_key_layout, 12);
        sViewsWithIds.put(R.id.custom_name, 13);
        sViewsWithIds.put(R.id.custom_size_layout, 14);
        sViewsWithIds.put(R.id.size_msg, 15);
        sViewsWithIds.put(R.id.size_seek_bar, 16);
        sViewsWithIds.put(R.id.current_size, 17);
        sViewsWithIds.put(R.id.custom_alpha_layout, 18);
        sViewsWithIds.put(R.id.alpha_msg, 19);
        sViewsWithIds.put(R.id.alpha_seek_bar, 20);
        sViewsWithIds.put(R.id.current_alpha, 21);
        sViewsWithIds.put(R.id.key_mode_layout, 22);
        sViewsWithIds.put(R.id.press_mode_title, 23);
        sViewsWithIds.put(R.id.move_switch_title, 24);
        sViewsWithIds.put(R.id.move_switch_btn, 25);
        sViewsWithIds.put(R.id.line, 26);
    }
    // listeners
    private OnClickListenerImpl mViewOnClickAndroidViewViewOnClickListener;

    public CustomGameKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indices 0 through 26, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private CustomGameKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false. Each cast picks a slot by index; for example, alphaMsg
        // receives bindings[19] because R.id.alpha_msg was mapped to 19 above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (com.ray.customkey.view.CustomSeekBar) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[26]
            , (com.ray.customkey.view.CustomSwitch) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (com.ray.customkey.view.CustomFloatView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (com.ray.customkey.view.SeekBarWithNum) bindings[16]
            );
        // Clears the binding tags on the twelve tagged views now that they have been located,
        // leaving their tag slots free.
        this.applyToAll.setTag(null);
        this.close.setTag(null);
        this.confirm.setTag(null);
        this.delete.setTag(null);
        this.edit.setTag(null);
        this.keyModeClick.setTag(null);
        this.keyModeClickToHole.setTag(null);
        this.keyModeLongPress.setTag(null);
        this.moveSwitchLayout.setTag(null);
        this.moveSwitchTips.setTag(null);
        this.pressModeTips.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding in the root view's tag, so it can be looked up again from the root.
        setRootTag(root);
        // Forces one executeBindings pass even before setView, which installs null listeners until
        // a view arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x2 alone already makes executeBindings rebind
                // everything, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setView and executeBindings use, so a bit set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.view is known. Any other id leaves the binding untouched and returns false, so
        // the caller can tell the variable was not applied.
        if (BR.view == variableId) {
            setView((com.ray.customkey.view.CustomGameKeyView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.ray.customkey.view.CustomGameKeyView View) {
        this.mView = View;
        synchronized(this) {
            // Marks only the variable bit. requestRebind then schedules executeBindings rather
            // than running it now.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding learn that the view property changed.
        notifyPropertyChanged(BR.view);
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
            // Takes and clears the bits in one locked step. A setView that arrives mid-pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ray.customkey.view.CustomGameKeyView view = mView;
        android.view.View.OnClickListener viewOnClickAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // When view is null, this branch is skipped and the listener stays null, so
                // setView(null) followed by a rebind clears the click listeners. Otherwise one
                // OnClickListenerImpl is created on first use and pointed at the current view on
                // later passes.
                if (view != null) {
                    // read view::onClick
                    viewOnClickAndroidViewViewOnClickListener1 = (((mViewOnClickAndroidViewViewOnClickListener == null) ? (mViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewOnClickAndroidViewViewOnClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All eleven clickable views share one listener, so CustomGameKeyView.onClick must
            // tell them apart by the View it receives.
            this.applyToAll.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.close.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.confirm.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.delete.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.edit.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.keyModeClick.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.keyModeClickToHole.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.keyModeLongPress.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.moveSwitchLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.moveSwitchTips.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
            this.pressModeTips.setOnClickListener(viewOnClickAndroidViewViewOnClickListener1);
        }
    }

    /**
     * Adapts a CustomGameKeyView to View.OnClickListener. The instance is mutable and shared, so
     * re-pointing it changes the target for every view that uses it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ray.customkey.view.CustomGameKeyView value;
        public OnClickListenerImpl setValue(com.ray.customkey.view.CustomGameKeyView value) {
            this.value = value;
            // Returning null for a null value lets callers assign the result directly as a
            // listener and so clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through unchanged.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
