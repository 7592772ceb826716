/*
 * Gives typed access to the views of the layout_control_mode layout and holds the ControlModeView
 * that acts as its controller. The static inflate overloads build the view tree from that layout
 * resource through ViewDataBinding.inflateInternal, while bind attaches to a view tree that is
 * already inflated. Either way a concrete subclass fills the view fields once, through the
 * protected constructor. The controller lives in mController: getController reads it, and it is
 * set only through the abstract setController, which the subclass implements to push the
 * controller into the views.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.CustomSeekBar;
import com.evralia.sdk.view.CustomSwitch;
import com.evralia.sdk.view.menu.ControlModeView;

public abstract class LayoutControlModeBinding extends ViewDataBinding {
  /**
   * LayoutControlModeBindingImpl gives the controller's click listener to this view and to seven
   * others: close, controlModeLayout, instructionsEntrance, multiTouchEntrance, pointerModeLayout,
   * tdCursorMode and touchModeLayout. The binding wires no listener to the remaining fields.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout controlModeLayout;

  @NonNull
  public final TextView fast;

  @NonNull
  public final LinearLayout instructionsEntrance;

  @NonNull
  public final TextView mouseScaleLeftSeekbarTv;

  @NonNull
  public final AppCompatSeekBar mouseScaleSeekbar;

  @NonNull
  public final ConstraintLayout mouseSizeLayout;

  @NonNull
  public final TextView mouseSizeMessage;

  @NonNull
  public final ConstraintLayout mouseSpeedLayout;

  @NonNull
  public final TextView mouseSpeedMsg;

  @NonNull
  public final CustomSeekBar mouseSpeedSeekBar;

  @NonNull
  public final TextView mouseTitle;

  @NonNull
  public final LinearLayout multiTouchEntrance;

  @NonNull
  public final AppCompatImageView multiTouchVipIcon;

  @NonNull
  public final AppCompatImageView pointModeCheck;

  @NonNull
  public final AppCompatImageView pointModeIcon;

  @NonNull
  public final ConstraintLayout pointerModeLayout;

  @NonNull
  public final TextView pointerModeTv;

  @NonNull
  public final TextView evraliaBottommenuProtraitMousesettingRightSeekbarTv;

  @NonNull
  public final TextView slow;

  @NonNull
  public final ConstraintLayout tdCursorMode;

  @NonNull
  public final CustomSwitch tdCursorSwitch;

  @NonNull
  public final TextView threeMouseTitle;

  @NonNull
  public final AppCompatImageView threeMouseVipIcon;

  @NonNull
  public final AppCompatImageView touchModeCheck;

  @NonNull
  public final AppCompatImageView touchModeIcon;

  @NonNull
  public final ConstraintLayout touchModeLayout;

  @NonNull
  public final TextView touchModeTv;

  @Bindable
  protected ControlModeView mController;

  /**
   * Receives every view already resolved by the caller and only stores them. _localFieldCount
   * tells the base class how many observable fields the subclass tracks;
   * LayoutControlModeBindingImpl passes 0.
   */
  protected LayoutControlModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, AppCompatImageView close, ConstraintLayout controlModeLayout,
      TextView fast, LinearLayout instructionsEntrance, TextView mouseScaleLeftSeekbarTv,
      AppCompatSeekBar mouseScaleSeekbar, ConstraintLayout mouseSizeLayout,
      TextView mouseSizeMessage, ConstraintLayout mouseSpeedLayout, TextView mouseSpeedMsg,
      CustomSeekBar mouseSpeedSeekBar, TextView mouseTitle, LinearLayout multiTouchEntrance,
      AppCompatImageView multiTouchVipIcon, AppCompatImageView pointModeCheck,
      AppCompatImageView pointModeIcon, ConstraintLayout pointerModeLayout,
      TextView pointerModeTv,
      TextView evraliaBottommenuProtraitMousesettingRightSeekbarTv, TextView slow,
      ConstraintLayout tdCursorMode, CustomSwitch tdCursorSwitch, TextView threeMouseTitle,
      AppCompatImageView threeMouseVipIcon, AppCompatImageView touchModeCheck,
      AppCompatImageView touchModeIcon, ConstraintLayout touchModeLayout, TextView touchModeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.close = close;
    this.controlModeLayout = controlModeLayout;
    this.fast = fast;
    this.instructionsEntrance = instructionsEntrance;
    this.mouseScaleLeftSeekbarTv = mouseScaleLeftSeekbarTv;
    this.mouseScaleSeekbar = mouseScaleSeekbar;
    this.mouseSizeLayout = mouseSizeLayout;
    this.mouseSizeMessage = mouseSizeMessage;
    this.mouseSpeedLayout = mouseSpeedLayout;
    this.mouseSpeedMsg = mouseSpeedMsg;
    this.mouseSpeedSeekBar = mouseSpeedSeekBar;
    this.mouseTitle = mouseTitle;
    this.multiTouchEntrance = multiTouchEntrance;
    this.multiTouchVipIcon = multiTouchVipIcon;
    this.pointModeCheck = pointModeCheck;
    this.pointModeIcon = pointModeIcon;
    this.pointerModeLayout = pointerModeLayout;
    this.pointerModeTv = pointerModeTv;
    this.evraliaBottommenuProtraitMousesettingRightSeekbarTv = evraliaBottommenuProtraitMousesettingRightSeekbarTv;
    this.slow = slow;
    this.tdCursorMode = tdCursorMode;
    this.tdCursorSwitch = tdCursorSwitch;
    this.threeMouseTitle = threeMouseTitle;
    this.threeMouseVipIcon = threeMouseVipIcon;
    this.touchModeCheck = touchModeCheck;
    this.touchModeIcon = touchModeIcon;
    this.touchModeLayout = touchModeLayout;
    this.touchModeTv = touchModeTv;
  }

  /**
   * Implementations store the controller in mController and schedule a rebind so the views pick up
   * the new value. Null is accepted, and in LayoutControlModeBindingImpl it removes the click
   * listeners.
   */
  public abstract void setController(@Nullable ControlModeView controller);

  /**
   * Returns the last value given to setController, or null before any call.
   */
  @Nullable
  public ControlModeView getController() {
    return mController;
  }

  /**
   * Uses the default binding component. With attachToRoot true the tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutControlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component. The type argument fixes the result type of
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LayoutControlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutControlModeBinding>inflateInternal(inflater, R.layout.layout_control_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static LayoutControlModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null for the parent and false for attaching is what leaves the result detached.
   */
  @NonNull
  @Deprecated
  public static LayoutControlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutControlModeBinding>inflateInternal(inflater, R.layout.layout_control_mode, null, false, component);
  }

  public static LayoutControlModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id ties the lookup to layout_control_mode, and the cast assumes the returned
   * binding is of this type.
   */
  @Deprecated
  public static LayoutControlModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutControlModeBinding)bind(component, view, R.layout.layout_control_mode);
  }
}
