/*
 * Declares typed fields for a mouse button layout's scrollbar container and its three scroll
 * images, plus a MouseButtonView variable. The inflate and bind overloads all pass
 * R.layout.view_mouse_button to ViewDataBinding, using DataBindingUtil's default component when
 * none is given. A concrete subclass fills the fields through the protected constructor and
 * implements setView to store the variable and schedule binding.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.MouseButtonView;

public abstract class ViewMouseButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView scrollBarDown;

  @NonNull
  public final AppCompatImageView scrollBarMid;

  @NonNull
  public final AppCompatImageView scrollBarUp;

  @NonNull
  public final LinearLayout scrollbarLayout;

  /**
   * Null until setView is called. getView returns the last value the subclass stored here.
   */
  @Bindable
  protected MouseButtonView mView;

  protected ViewMouseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView scrollBarDown, AppCompatImageView scrollBarMid,
      AppCompatImageView scrollBarUp, LinearLayout scrollbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollBarDown = scrollBarDown;
    this.scrollBarMid = scrollBarMid;
    this.scrollBarUp = scrollBarUp;
    this.scrollbarLayout = scrollbarLayout;
  }

  /**
   * Implementations are expected to store the view and request a rebind so that the layout
   * reflects it.
   */
  public abstract void setView(@Nullable MouseButtonView view);

  @Nullable
  public MouseButtonView getView() {
    return mView;
  }

  @NonNull
  public static ViewMouseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMouseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMouseButtonBinding>inflateInternal(inflater, R.layout.view_mouse_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMouseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMouseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout parameters.
    return ViewDataBinding.<ViewMouseButtonBinding>inflateInternal(inflater, R.layout.view_mouse_button, null, false, component);
  }

  @NonNull
  public static ViewMouseButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMouseButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_mouse_button hierarchy, because the result is cast to
    // this type.
    return (ViewMouseButtonBinding)bind(component, view, R.layout.view_mouse_button);
  }
}
