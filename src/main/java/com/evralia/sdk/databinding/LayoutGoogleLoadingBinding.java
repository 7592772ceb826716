/*
 * Declares typed handles for a loading layout: a message TextView and three plain indicator views.
 * There are no bindable variables, so the binding only exposes these views. Callers get an
 * instance from inflate, which inflates this layout resource, or from bind on a view that already
 * exists.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;

public abstract class LayoutGoogleLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView msg;

  @NonNull
  public final View pageIndicator1;

  @NonNull
  public final View pageIndicator2;

  @NonNull
  public final View pageIndicator3;

  /**
   * The subclass passes the views it found in slots 1 to 4 and a local field count of 0.
   */
  protected LayoutGoogleLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msg, View pageIndicator1, View pageIndicator2, View pageIndicator3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.pageIndicator1 = pageIndicator1;
    this.pageIndicator2 = pageIndicator2;
    this.pageIndicator3 = pageIndicator3;
  }

  @NonNull
  public static LayoutGoogleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoogleLoadingBinding>inflateInternal(inflater, R.layout.layout_google_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoogleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container provides layout params and the view is not
    // attached.
    return ViewDataBinding.<LayoutGoogleLoadingBinding>inflateInternal(inflater, R.layout.layout_google_loading, null, false, component);
  }

  public static LayoutGoogleLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoogleLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (LayoutGoogleLoadingBinding)bind(component, view, R.layout.layout_google_loading);
  }
}
