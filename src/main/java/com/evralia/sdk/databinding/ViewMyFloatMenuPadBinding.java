package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.view.ConnectStateView;

/**
 * Binding for R.layout.view_my_float_menu_pad: the small delay sample and the details panel
 * (frame rate, delay, speed, link type, lock, focus relay), with the ConnectStateView as
 * stateView.
 */
public abstract class ViewMyFloatMenuPadBinding extends ViewDataBinding {
  @NonNull
  public final TextView delayData;

  @NonNull
  public final ImageView delayIcon;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final FrameLayout detailsCloseLayout;

  @NonNull
  public final TextView detailsDelayData;

  @NonNull
  public final TextView detailsFrameData;

  @NonNull
  public final TextView detailsLinkMode;

  @NonNull
  public final TextView detailsNetworkSpeed;

  @NonNull
  public final LinearLayout focusRelayLayout;

  @NonNull
  public final TextView focusReplay;

  @NonNull
  public final ImageView focusReplayVip;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LinearLayout sampleLayout;

  @Bindable
  protected ConnectStateView mStateView;

  protected ViewMyFloatMenuPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delayData, ImageView delayIcon, LinearLayout detailLayout,
      FrameLayout detailsCloseLayout, TextView detailsDelayData, TextView detailsFrameData,
      TextView detailsLinkMode, TextView detailsNetworkSpeed, LinearLayout focusRelayLayout,
      TextView focusReplay, ImageView focusReplayVip, ImageView lock, LinearLayout sampleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayData = delayData;
    this.delayIcon = delayIcon;
    this.detailLayout = detailLayout;
    this.detailsCloseLayout = detailsCloseLayout;
    this.detailsDelayData = detailsDelayData;
    this.detailsFrameData = detailsFrameData;
    this.detailsLinkMode = detailsLinkMode;
    this.detailsNetworkSpeed = detailsNetworkSpeed;
    this.focusRelayLayout = focusRelayLayout;
    this.focusReplay = focusReplay;
    this.focusReplayVip = focusReplayVip;
    this.lock = lock;
    this.sampleLayout = sampleLayout;
  }

  public abstract void setStateView(@Nullable ConnectStateView stateView);

  @Nullable
  public ConnectStateView getStateView() {
    return mStateView;
  }

  @NonNull
  public static ViewMyFloatMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFloatMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyFloatMenuPadBinding>inflateInternal(inflater, R.layout.view_my_float_menu_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFloatMenuPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFloatMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMyFloatMenuPadBinding>inflateInternal(inflater, R.layout.view_my_float_menu_pad, null, false, component);
  }

  public static ViewMyFloatMenuPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFloatMenuPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMyFloatMenuPadBinding)bind(component, view, R.layout.view_my_float_menu_pad);
  }
}
