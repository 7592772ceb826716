package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;
import com.evralia.sdk.view.CustomSeekBar;
import com.evralia.sdk.view.menu.OnScreenToolsView;

/**
 * Binding for R.layout.layout_on_screen_tools: the tool grid, the background alpha bar and the
 * close icon, all placed in the root ConstraintLayout.
 */
public abstract class LayoutOnScreenToolsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final CustomSeekBar backgroundSeekBar;

  @NonNull
  public final TextView backgroundTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected OnScreenToolsView mController;

  protected LayoutOnScreenToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundLayout, CustomSeekBar backgroundSeekBar, TextView backgroundTitle,
      ImageView close, RecyclerView recyclerView, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.backgroundSeekBar = backgroundSeekBar;
    this.backgroundTitle = backgroundTitle;
    this.close = close;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  public abstract void setController(@Nullable OnScreenToolsView controller);

  @Nullable
  public OnScreenToolsView getController() {
    return mController;
  }

  @NonNull
  public static LayoutOnScreenToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnScreenToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOnScreenToolsBinding>inflateInternal(inflater, R.layout.layout_on_screen_tools, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnScreenToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnScreenToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOnScreenToolsBinding>inflateInternal(inflater, R.layout.layout_on_screen_tools, null, false, component);
  }

  public static LayoutOnScreenToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOnScreenToolsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOnScreenToolsBinding)bind(component, view, R.layout.layout_on_screen_tools);
  }
}
