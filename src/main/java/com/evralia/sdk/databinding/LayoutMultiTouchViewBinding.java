package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.MultiTouchView;
import com.evralia.sdk.view.floation.CustomFloatView;

/**
 * Binding for R.layout.layout_multi_touch_view: the floating menu button and the top menu
 * with exit and keyboard, with the MultiTouchView as view.
 */
public abstract class LayoutMultiTouchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView input;

  @NonNull
  public final FrameLayout multiRoot;

  @NonNull
  public final CustomFloatView multiTouchMenu;

  @NonNull
  public final LinearLayout multiTouchMenuLayout;

  @Bindable
  protected MultiTouchView mView;

  protected LayoutMultiTouchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exit, ImageView input, FrameLayout multiRoot, CustomFloatView multiTouchMenu,
      LinearLayout multiTouchMenuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.input = input;
    this.multiRoot = multiRoot;
    this.multiTouchMenu = multiTouchMenu;
    this.multiTouchMenuLayout = multiTouchMenuLayout;
  }

  public abstract void setView(@Nullable MultiTouchView view);

  @Nullable
  public MultiTouchView getView() {
    return mView;
  }

  @NonNull
  public static LayoutMultiTouchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiTouchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiTouchViewBinding>inflateInternal(inflater, R.layout.layout_multi_touch_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMultiTouchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiTouchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiTouchViewBinding>inflateInternal(inflater, R.layout.layout_multi_touch_view, null, false, component);
  }

  public static LayoutMultiTouchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiTouchViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMultiTouchViewBinding)bind(component, view, R.layout.layout_multi_touch_view);
  }
}
