package com.evralia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.BR;
import com.evralia.sdk.R;

/**
 * Binds activity_desktop: the eight phone-host menu and Android navigation views call the
 * activity's onClick, and the activity is handed on to the keyboard panel include, whose tab
 * callbacks read it. The floating tool bar include gets its view from ScreenToolLayout itself.
 */
public class ActivityDesktopBindingImpl extends ActivityDesktopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (0) holds the tool bar include at 10, keyboard_top_layout (9) the keyboard
        // panel include at 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"layout_screen_tool_layout"},
            new int[] {10},
            new int[] {R.layout.layout_screen_tool_layout});
        sIncludes.setIncludes(9, 
            new String[] {"layout_bottommenu_softkeyboard"},
            new int[] {11},
            new int[] {R.layout.layout_bottommenu_softkeyboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rayStreamView, 12);
        sViewsWithIds.put(R.id.stream_view_foreground, 13);
        sViewsWithIds.put(R.id.multi_touch_view, 14);
        sViewsWithIds.put(R.id.edit_key_root, 15);
        sViewsWithIds.put(R.id.game_setting, 16);
        sViewsWithIds.put(R.id.screen_tool_view, 17);
        sViewsWithIds.put(R.id.mobile_main_menu_layout, 18);
        sViewsWithIds.put(R.id.mobile_quality_iv, 19);
        sViewsWithIds.put(R.id.mobile_network_check_iv, 20);
        sViewsWithIds.put(R.id.android_bottom_menu_layout, 21);
        sViewsWithIds.put(R.id.android_bottom_menu_check_iv, 22);
        sViewsWithIds.put(R.id.android_menu_layout, 23);
        sViewsWithIds.put(R.id.evralia_desktop_android_controlled_bottommenu_view_back_fra, 24);
        sViewsWithIds.put(R.id.evralia_desktop_android_controlled_bottommenu_view_home_fra, 25);
        sViewsWithIds.put(R.id.evralia_desktop_android_controlled_bottommenu_view_taskmenu_fra, 26);
        sViewsWithIds.put(R.id.custom_shortcuts_bar, 27);
        sViewsWithIds.put(R.id.layout_desktop_vk_key_tv, 28);
        sViewsWithIds.put(R.id.menu_view, 29);
        sViewsWithIds.put(R.id.menu_guide_layout_parent, 30);
        sViewsWithIds.put(R.id.menu_guide_bg, 31);
        sViewsWithIds.put(R.id.menu_guide_layout, 32);
        sViewsWithIds.put(R.id.guide_icon, 33);
        sViewsWithIds.put(R.id.menu_guide_got_it, 34);
        sViewsWithIds.put(R.id.loading_container, 35);
    }
    // listeners
    private OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityDesktopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityDesktopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 and 1 observe the two included bindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (com.evralia.sdk.view.shortcuts.CustomShortcutsBar) bindings[27]
            , (com.ray.customkey.view.EditKeyRootView) bindings[15]
            , (com.evralia.sdk.view.GameSettingView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.evralia.sdk.databinding.LayoutScreenToolLayoutBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.evralia.sdk.databinding.LayoutBottommenuSoftkeyboardBinding) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.FrameLayout) bindings[35]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.evralia.sdk.view.menu.MenuRecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (com.evralia.sdk.view.floation.CustomFloatView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.evralia.sdk.view.MultiTouchView) bindings[14]
            , (com.zalbero.sdk.cn.view.RayStreamView) bindings[12]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.evralia.sdk.view.menu.OnScreenToolsView) bindings[17]
            , (android.view.View) bindings[13]
            );
        this.androidControlledBackIv.setTag(null);
        this.androidControlledHomeIv.setTag(null);
        this.androidControlledtaskMenuIv.setTag(null);
        this.androidMobileBottomMenuLayout.setTag(null);
        setContainedBinding(this.includeScreenView);
        this.keyboardTopLayout.setTag(null);
        setContainedBinding(this.keyboardTopMenu);
        this.mobileMenu.setTag(null);
        this.mobileNetworkIv.setTag(null);
        this.mobileQualityLayout.setTag(null);
        this.mobileStopLinkIv.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeScreenView.invalidateAll();
        keyboardTopMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeScreenView.hasPendingBindings()) {
            return true;
        }
        if (keyboardTopMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeScreenView.setLifecycleOwner(lifecycleOwner);
        keyboardTopMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeScreenView((com.evralia.sdk.databinding.LayoutScreenToolLayoutBinding) object, fieldId);
            case 1 :
                return onChangeKeyboardTopMenu((com.evralia.sdk.databinding.LayoutBottommenuSoftkeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeScreenView(com.evralia.sdk.databinding.LayoutScreenToolLayoutBinding IncludeScreenView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeKeyboardTopMenu(com.evralia.sdk.databinding.LayoutBottommenuSoftkeyboardBinding KeyboardTopMenu, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evralia.sdk.DesktopActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xcL) != 0) {

                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.androidControlledBackIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.androidControlledHomeIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.androidControlledtaskMenuIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.androidMobileBottomMenuLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.mobileMenu.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.mobileNetworkIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.mobileQualityLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.mobileStopLinkIv.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.keyboardTopMenu.setActivity(activity);
        }
        executeBindingsOn(includeScreenView);
        executeBindingsOn(keyboardTopMenu);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evralia.sdk.DesktopActivity value;
        public OnClickListenerImpl setValue(com.evralia.sdk.DesktopActivity value) {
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
        flag 0 (0x1L): includeScreenView
        flag 1 (0x2L): keyboardTopMenu
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
