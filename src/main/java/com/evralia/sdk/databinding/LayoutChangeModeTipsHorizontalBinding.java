package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.dialog.ChangeModeDialog;
import com.evralia.sdk.view.CustomSwitch;

/**
 * Binding for R.layout.layout_change_mode_tips_horizontal, the landscape form of
 * layout_change_mode_tips, with the ChangeModeDialog as view.
 */
public abstract class LayoutChangeModeTipsHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatImageView modeIcon;

  @NonNull
  public final TextView openMode;

  @NonNull
  public final TextView openModeMsg;

  @NonNull
  public final TextView threeCursorMsg;

  @NonNull
  public final CustomSwitch threeCursorSwitch;

  @NonNull
  public final TextView threeCursorTitle;

  @Bindable
  protected ChangeModeDialog mView;

  protected LayoutChangeModeTipsHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView confirm, AppCompatImageView modeIcon,
      TextView openMode, TextView openModeMsg, TextView threeCursorMsg,
      CustomSwitch threeCursorSwitch, TextView threeCursorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.modeIcon = modeIcon;
    this.openMode = openMode;
    this.openModeMsg = openModeMsg;
    this.threeCursorMsg = threeCursorMsg;
    this.threeCursorSwitch = threeCursorSwitch;
    this.threeCursorTitle = threeCursorTitle;
  }

  public abstract void setView(@Nullable ChangeModeDialog view);

  @Nullable
  public ChangeModeDialog getView() {
    return mView;
  }

  @NonNull
  public static LayoutChangeModeTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeModeTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChangeModeTipsHorizontalBinding>inflateInternal(inflater, R.layout.layout_change_mode_tips_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChangeModeTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeModeTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChangeModeTipsHorizontalBinding>inflateInternal(inflater, R.layout.layout_change_mode_tips_horizontal, null, false, component);
  }

  public static LayoutChangeModeTipsHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeModeTipsHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutChangeModeTipsHorizontalBinding)bind(component, view, R.layout.layout_change_mode_tips_horizontal);
  }
}
