package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.ConnectStateView;
import com.evralia.sdk.view.floation.CustomFloatView;
import com.evralia.sdk.view.floation.ScreenToolLayout;
import com.evralia.sdk.view.virtual.VirtualMouseScroller;
import com.evralia.sdk.view.virtual.VirtualMouseScrollerParent;

/**
 * Binding for R.layout.layout_screen_tool_layout, the floating tool bar: menu button, six tool
 * slots, the mouse button pair, the connection state view and the scroll-wheel tool, with the
 * ScreenToolLayout (the root) as view.
 */
public abstract class LayoutScreenToolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConnectStateView connectStateLayout;

  @NonNull
  public final View customShortcutsBarPadding;

  @NonNull
  public final CustomFloatView item1;

  @NonNull
  public final CustomFloatView item2;

  @NonNull
  public final CustomFloatView item3;

  @NonNull
  public final CustomFloatView item4;

  @NonNull
  public final CustomFloatView item5;

  @NonNull
  public final CustomFloatView item6;

  @NonNull
  public final CustomFloatView leftMouse;

  @NonNull
  public final CustomFloatView menu;

  @NonNull
  public final CustomFloatView rightMouse;

  @NonNull
  public final ScreenToolLayout screenToolLayout;

  @NonNull
  public final VirtualMouseScroller virtualMouseScroller;

  @NonNull
  public final VirtualMouseScrollerParent virtualMouseScrollerParent;

  @Bindable
  protected ScreenToolLayout mView;

  protected LayoutScreenToolLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConnectStateView connectStateLayout, View customShortcutsBarPadding,
      CustomFloatView item1, CustomFloatView item2, CustomFloatView item3, CustomFloatView item4,
      CustomFloatView item5, CustomFloatView item6, CustomFloatView leftMouse, CustomFloatView menu,
      CustomFloatView rightMouse, ScreenToolLayout screenToolLayout,
      VirtualMouseScroller virtualMouseScroller,
      VirtualMouseScrollerParent virtualMouseScrollerParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectStateLayout = connectStateLayout;
    this.customShortcutsBarPadding = customShortcutsBarPadding;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.leftMouse = leftMouse;
    this.menu = menu;
    this.rightMouse = rightMouse;
    this.screenToolLayout = screenToolLayout;
    this.virtualMouseScroller = virtualMouseScroller;
    this.virtualMouseScrollerParent = virtualMouseScrollerParent;
  }

  public abstract void setView(@Nullable ScreenToolLayout view);

  @Nullable
  public ScreenToolLayout getView() {
    return mView;
  }

  @NonNull
  public static LayoutScreenToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScreenToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutScreenToolLayoutBinding>inflateInternal(inflater, R.layout.layout_screen_tool_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScreenToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScreenToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutScreenToolLayoutBinding>inflateInternal(inflater, R.layout.layout_screen_tool_layout, null, false, component);
  }

  public static LayoutScreenToolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScreenToolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutScreenToolLayoutBinding)bind(component, view, R.layout.layout_screen_tool_layout);
  }
}
