/*
 * Declares typed handles for the game settings layout: option rows such as fps30Layout and
 * hdLayout, their TextView labels, three CustomSwitch toggles, a SeekBarWithNum, and a bindable
 * GameSettingView. Callers get an instance from an inflate overload, which inflates
 * R.layout.layout_game_setting, or from bind on a view that is already inflated. A concrete
 * subclass finds the views, passes them to the constructor and implements setView. The view fields
 * are final and set once, so they stay fixed for the binding's lifetime, while mView can be
 * replaced.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.view.SeekBarWithNum;
import com.evralia.sdk.R;
import com.evralia.sdk.view.CustomSwitch;
import com.evralia.sdk.view.GameSettingView;

public abstract class LayoutGameSettingBinding extends ViewDataBinding {
  /**
   * Each view field is public so callers can reach the views directly. It is assigned only once,
   * in the constructor, from the subclass's lookup.
   */
  @NonNull
  public final SeekBarWithNum bitDiySeekbar;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView controlModeTitle;

  @NonNull
  public final LinearLayout customizeLayout;

  @NonNull
  public final TextView customizeMsg;

  @NonNull
  public final LinearLayout fps144Layout;

  @NonNull
  public final TextView fps144Msg;

  @NonNull
  public final LinearLayout fps30Layout;

  @NonNull
  public final TextView fps30Msg;

  @NonNull
  public final LinearLayout fps60Layout;

  @NonNull
  public final TextView fps60Msg;

  @NonNull
  public final TextView frameRateTitle;

  @NonNull
  public final LinearLayout hdLayout;

  @NonNull
  public final TextView hdMsg;

  @NonNull
  public final View line;

  @NonNull
  public final CustomSwitch networkSwitch;

  @NonNull
  public final AppCompatImageView pointerModeCheck;

  @NonNull
  public final LinearLayout pointerModeLayout;

  @NonNull
  public final TextView pointerModeMsg;

  @NonNull
  public final TextView qualityTitle;

  @NonNull
  public final TextView showNetMsg;

  @NonNull
  public final LinearLayout smoothLayout;

  @NonNull
  public final TextView smoothMsg;

  @NonNull
  public final TextView threeMouseMsg;

  @NonNull
  public final CustomSwitch threeMouseSwitch;

  @NonNull
  public final LinearLayout touchModeLayout;

  @NonNull
  public final TextView touchModeMsg;

  @NonNull
  public final LinearLayout ultraHdLayout;

  @NonNull
  public final TextView ultraHdMsg;

  @NonNull
  public final TextView voiceMsg;

  @NonNull
  public final CustomSwitch voiceSwitch;

  @Bindable
  protected GameSettingView mView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   * The parameters follow the field names in order, not the layout's slot numbers.
   */
  protected LayoutGameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBarWithNum bitDiySeekbar, AppCompatImageView close, TextView controlModeTitle,
      LinearLayout customizeLayout, TextView customizeMsg, LinearLayout fps144Layout,
      TextView fps144Msg, LinearLayout fps30Layout, TextView fps30Msg, LinearLayout fps60Layout,
      TextView fps60Msg, TextView frameRateTitle, LinearLayout hdLayout, TextView hdMsg, View line,
      CustomSwitch networkSwitch, AppCompatImageView pointerModeCheck,
      LinearLayout pointerModeLayout, TextView pointerModeMsg, TextView qualityTitle,
      TextView showNetMsg, LinearLayout smoothLayout, TextView smoothMsg, TextView threeMouseMsg,
      CustomSwitch threeMouseSwitch, LinearLayout touchModeLayout, TextView touchModeMsg,
      LinearLayout ultraHdLayout, TextView ultraHdMsg, TextView voiceMsg,
      CustomSwitch voiceSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitDiySeekbar = bitDiySeekbar;
    this.close = close;
    this.controlModeTitle = controlModeTitle;
    this.customizeLayout = customizeLayout;
    this.customizeMsg = customizeMsg;
    this.fps144Layout = fps144Layout;
    this.fps144Msg = fps144Msg;
    this.fps30Layout = fps30Layout;
    this.fps30Msg = fps30Msg;
    this.fps60Layout = fps60Layout;
    this.fps60Msg = fps60Msg;
    this.frameRateTitle = frameRateTitle;
    this.hdLayout = hdLayout;
    this.hdMsg = hdMsg;
    this.line = line;
    this.networkSwitch = networkSwitch;
    this.pointerModeCheck = pointerModeCheck;
    this.pointerModeLayout = pointerModeLayout;
    this.pointerModeMsg = pointerModeMsg;
    this.qualityTitle = qualityTitle;
    this.showNetMsg = showNetMsg;
    this.smoothLayout = smoothLayout;
    this.smoothMsg = smoothMsg;
    this.threeMouseMsg = threeMouseMsg;
    this.threeMouseSwitch = threeMouseSwitch;
    this.touchModeLayout = touchModeLayout;
    this.touchModeMsg = touchModeMsg;
    this.ultraHdLayout = ultraHdLayout;
    this.ultraHdMsg = ultraHdMsg;
    this.voiceMsg = voiceMsg;
    this.voiceSwitch = voiceSwitch;
  }

  /**
   * The subclass stores the view, notifies observers and requests a rebind, which attaches click
   * listeners that forward to this object.
   */
  public abstract void setView(@Nullable GameSettingView view);

  @Nullable
  public GameSettingView getView() {
    return mView;
  }

  @NonNull
  public static LayoutGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. root supplies layout params, and
    // when attachToRoot is true the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout resource and returns the binding that was created
    // for the layout's root view.
    return ViewDataBinding.<LayoutGameSettingBinding>inflateInternal(inflater, R.layout.layout_game_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container provides layout params and the result is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGameSettingBinding>inflateInternal(inflater, R.layout.layout_game_setting, null, false, component);
  }

  public static LayoutGameSettingBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_game_setting.
    return (LayoutGameSettingBinding)bind(component, view, R.layout.layout_game_setting);
  }
}
