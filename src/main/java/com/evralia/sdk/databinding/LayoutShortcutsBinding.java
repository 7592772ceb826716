/*
 * Declares typed fields for the shortcuts layout's back row, close icon, title text and list,
 * together with a ShortcutsView controller variable. Every inflate and bind overload ends in
 * ViewDataBinding with the resource R.layout.layout_shortcuts, using DataBindingUtil's default
 * component when the caller passes none. A concrete subclass fills the fields through the
 * protected constructor and implements setController.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;
import com.evralia.sdk.view.menu.ShortcutsView;

public abstract class LayoutShortcutsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView mouseTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setController runs. getController returns whatever the subclass last stored here.
   */
  @Bindable
  protected ShortcutsView mController;

  protected LayoutShortcutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, ImageView close, TextView mouseTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.close = close;
    this.mouseTitle = mouseTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the controller and schedule a rebind that connects click handling to it.
   */
  public abstract void setController(@Nullable ShortcutsView controller);

  @Nullable
  public ShortcutsView getController() {
    return mController;
  }

  @NonNull
  public static LayoutShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, root
    // only supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShortcutsBinding>inflateInternal(inflater, R.layout.layout_shortcuts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view has no parent and no layout
    // parameters from a container.
    return ViewDataBinding.<LayoutShortcutsBinding>inflateInternal(inflater, R.layout.layout_shortcuts, null, false, component);
  }

  @NonNull
  public static LayoutShortcutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShortcutsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_shortcuts hierarchy, because the result is cast to
    // this binding type.
    return (LayoutShortcutsBinding)bind(component, view, R.layout.layout_shortcuts);
  }
}
