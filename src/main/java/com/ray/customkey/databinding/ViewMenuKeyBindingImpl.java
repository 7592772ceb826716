/*
 * Concrete binding for the menu key layout: the constructor collects twenty-one views with
 * mapBindings, fills the parent's fields and schedules a first rebind. mDirtyFlags keeps two bits,
 * 0x1 for a new mView from setView and 0x2 for invalidateAll, and executeBindings acts when either
 * is set. A rebind points one reusable OnClickListenerImpl at the current MenuKeyView and attaches
 * it to seven views. Each of their clicks then reaches MenuKeyView.onClick with the clicked view;
 * with no MenuKeyView, those listeners are cleared.
 */
package com.ray.customkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ray.customkey.BR;
import com.ray.customkey.R;

public class ViewMenuKeyBindingImpl extends ViewMenuKeyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 8 to 20; slots 0 to 7 are the root and the seven views that
     * receive click listeners, and they have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_and_key_view_layout, 8);
        sViewsWithIds.put(R.id.key_view_layout, 9);
        sViewsWithIds.put(R.id.commonKeyView, 10);
        sViewsWithIds.put(R.id.mouseKeyBoard, 11);
        sViewsWithIds.put(R.id.wheelKeyBoard, 12);
        sViewsWithIds.put(R.id.top_layout, 13);
        sViewsWithIds.put(R.id.rg_switch_keyboard_mouse, 14);
        sViewsWithIds.put(R.id.rb_keyboard, 15);
        sViewsWithIds.put(R.id.rb_mouse, 16);
        sViewsWithIds.put(R.id.select_layout, 17);
        sViewsWithIds.put(R.id.select_msg, 18);
        sViewsWithIds.put(R.id.select_list, 19);
        sViewsWithIds.put(R.id.switch_layout, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created lazily on the first rebind that has a non-null view, then kept for later rebinds.
     */
    @Nullable
    private OnClickListenerImpl mViewOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewMenuKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root, seven click-bound views and thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewMenuKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.ray.customkey.view.CommonKeyView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.ray.customkey.view.MouseKeyView) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ray.customkey.view.WheelKeyView) bindings[12]
            );
        // The seven click-bound views and the root have their tags cleared, and setRootTag then
        // stores this binding on the root.
        this.clear.setTag(null);
        this.close.setTag(null);
        this.combination.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        this.singleKey.setTag(null);
        this.switchKeyMode.setTag(null);
        this.switchLayoutTouch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, separate from bit 0x1 set by setView;
                // executeBindings tests 0x3, so either one rebinds the listeners.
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
        // Only BR.view is accepted, and any other id returns false; a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.view == variableId) {
            setView((com.ray.customkey.view.MenuKeyView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable com.ray.customkey.view.MenuKeyView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first, and requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setView arriving during the
            // rebind sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ray.customkey.view.MenuKeyView view = mView;
        OnClickListenerImpl androidViewViewOnClickListener = null;

        // Example: after setView(v) the flags are 0x1, and 0x1 & 0x3 is non-zero, so the listener
        // is aimed at v; after setView(null) the listener variable stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (view != null) {
                    // reuse one listener instance, pointing it at the current view
                    androidViewViewOnClickListener = (((mViewOnClickAndroidViewViewOnClickListener == null) ? (mViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewOnClickAndroidViewViewOnClickListener).setValue(view));
                }
        }
        // Applies to all seven click views together, so a null listener removes click handling
        // from every one of them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clear.setOnClickListener(androidViewViewOnClickListener);
            this.close.setOnClickListener(androidViewViewOnClickListener);
            this.combination.setOnClickListener(androidViewViewOnClickListener);
            this.save.setOnClickListener(androidViewViewOnClickListener);
            this.singleKey.setOnClickListener(androidViewViewOnClickListener);
            this.switchKeyMode.setOnClickListener(androidViewViewOnClickListener);
            this.switchLayoutTouch.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to whichever MenuKeyView it was last given; one instance serves all seven
     * views.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ray.customkey.view.MenuKeyView value;
        public OnClickListenerImpl setValue(com.ray.customkey.view.MenuKeyView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The binding only calls setValue with a non-null view, so value is set whenever this
            // listener is attached.
            this.value.onClick(arg0);
        }
    }
}
