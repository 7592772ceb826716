/*
 * Holds typed references to the big virtual mouse layout's container, button and scroller, with no
 * data variables. The inflate and bind overloads all pass R.layout.layout_virtual_big_mouse to
 * ViewDataBinding, using DataBindingUtil's default component when none is given. The concrete
 * subclass supplies the three views through the protected constructor.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.virtual.VirtualMouseBtn;
import com.evralia.sdk.view.virtual.VirtualMouseScroller;

public abstract class LayoutVirtualBigMouseBinding extends ViewDataBinding {
  /**
   * This is the layout's root container, slot 0 in the mapped bindings array.
   */
  @NonNull
  public final ConstraintLayout mouseLayout;

  @NonNull
  public final VirtualMouseBtn virtualMouseBtn;

  @NonNull
  public final VirtualMouseScroller virtualMouseScroller;

  protected LayoutVirtualBigMouseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mouseLayout, VirtualMouseBtn virtualMouseBtn,
      VirtualMouseScroller virtualMouseScroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mouseLayout = mouseLayout;
    this.virtualMouseBtn = virtualMouseBtn;
    this.virtualMouseScroller = virtualMouseScroller;
  }

  @NonNull
  public static LayoutVirtualBigMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualBigMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVirtualBigMouseBinding>inflateInternal(inflater, R.layout.layout_virtual_big_mouse, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVirtualBigMouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualBigMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view has no container layout parameters.
    return ViewDataBinding.<LayoutVirtualBigMouseBinding>inflateInternal(inflater, R.layout.layout_virtual_big_mouse, null, false, component);
  }

  @NonNull
  public static LayoutVirtualBigMouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualBigMouseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_virtual_big_mouse hierarchy, because the result is
    // cast to this type.
    return (LayoutVirtualBigMouseBinding)bind(component, view, R.layout.layout_virtual_big_mouse);
  }
}
