/*
 * Typed access to the views of R.layout.layout_change_mode_tips plus one bindable ChangeModeDialog
 * variable held in mView. The views include confirm and cancel TextViews, title and message texts,
 * two icons, a CustomSwitch and a ConstraintLayout named centerLayout. The static inflate and bind
 * overloads obtain an instance through ViewDataBinding. The library supplies the concrete
 * subclass, which implements setView and passes the located views up through the protected
 * constructor.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.dialog.ChangeModeDialog;
import com.evralia.sdk.view.CustomSwitch;

@SuppressWarnings("unused")
public abstract class LayoutChangeModeTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView hdMsg;

  @NonNull
  public final TextView hdTitle;

  /**
   * Each field's type must match the view class that the binding casts the view to. That is why
   * this field is an AppCompatImageView while tipsIcon is a plain ImageView.
   */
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

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsMsg;

  /**
   * Written only by the subclass's setView. getView returns it unchanged, so it is null until a
   * value is set.
   */
  @Bindable
  protected ChangeModeDialog mView;

  /**
   * Stores thirteen views in the given order without checks, so a subclass must supply them in
   * exactly this parameter order.
   */
  protected LayoutChangeModeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ConstraintLayout centerLayout, TextView confirm, TextView hdMsg,
      TextView hdTitle, AppCompatImageView modeIcon, TextView openMode, TextView openModeMsg,
      TextView threeCursorMsg, CustomSwitch threeCursorSwitch, TextView threeCursorTitle,
      ImageView tipsIcon, TextView tipsMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.centerLayout = centerLayout;
    this.confirm = confirm;
    this.hdMsg = hdMsg;
    this.hdTitle = hdTitle;
    this.modeIcon = modeIcon;
    this.openMode = openMode;
    this.openModeMsg = openModeMsg;
    this.threeCursorMsg = threeCursorMsg;
    this.threeCursorSwitch = threeCursorSwitch;
    this.threeCursorTitle = threeCursorTitle;
    this.tipsIcon = tipsIcon;
    this.tipsMsg = tipsMsg;
  }

  /**
   * Abstract, so the subclass decides how storing the dialog leads to a rebind.
   */
  public abstract void setView(@Nullable ChangeModeDialog view);

  @Nullable
  public ChangeModeDialog getView() {
    return mView;
  }

  @NonNull
  public static LayoutChangeModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred form. The overload with an explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutChangeModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChangeModeTipsBinding>inflateInternal(inflater, R.layout.layout_change_mode_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChangeModeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutChangeModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<LayoutChangeModeTipsBinding>inflateInternal(inflater, R.layout.layout_change_mode_tips, null, false, component);
  }

  public static LayoutChangeModeTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutChangeModeTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id.
    return (LayoutChangeModeTipsBinding)bind(component, view, R.layout.layout_change_mode_tips);
  }
}
