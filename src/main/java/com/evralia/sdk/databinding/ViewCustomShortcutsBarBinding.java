/*
 * Gives typed access to the RecyclerView of the custom shortcuts bar layout. The inflate and bind
 * overloads all resolve to ViewDataBinding with R.layout.view_custom_shortcuts_bar, using
 * DataBindingUtil's default component when the caller passes none. A subclass provides the
 * RecyclerView through the protected constructor.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;

public abstract class ViewCustomShortcutsBarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ViewCustomShortcutsBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewCustomShortcutsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default component. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomShortcutsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomShortcutsBarBinding>inflateInternal(inflater, R.layout.view_custom_shortcuts_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomShortcutsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomShortcutsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<ViewCustomShortcutsBarBinding>inflateInternal(inflater, R.layout.view_custom_shortcuts_bar, null, false, component);
  }

  @NonNull
  public static ViewCustomShortcutsBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomShortcutsBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a view_custom_shortcuts_bar hierarchy, because of the
    // cast.
    return (ViewCustomShortcutsBarBinding)bind(component, view, R.layout.view_custom_shortcuts_bar);
  }
}
