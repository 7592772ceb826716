package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evralia.sdk.R;
import com.evralia.sdk.view.VirtualKeyView;

/**
 * Binding for R.layout.view_virtual_layout: the two key pages with their indicators and the
 * row of modifier keys (Ctrl, Shift, Alt/Option, Win/Command, Fn, combo), with the
 * VirtualKeyView as view.
 */
public abstract class ViewVirtualLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout altLayout;

  @NonNull
  public final TextView altTv;

  @NonNull
  public final ImageView comboKeyIv;

  @NonNull
  public final LinearLayout comboKeyLayout;

  @NonNull
  public final TextView comboKeyTv;

  @NonNull
  public final ImageView commandIv;

  @NonNull
  public final TextView ctrlTv;

  @NonNull
  public final View fnPadding;

  @NonNull
  public final TextView fnTv;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final TextView shiftTv;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView winIv;

  @NonNull
  public final LinearLayout windowsLayout;

  @Bindable
  protected VirtualKeyView mView;

  protected ViewVirtualLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout altLayout, TextView altTv, ImageView comboKeyIv, LinearLayout comboKeyLayout,
      TextView comboKeyTv, ImageView commandIv, TextView ctrlTv, View fnPadding, TextView fnTv,
      View leftIndicator, ImageView optionIv, View rightIndicator, TextView shiftTv,
      ViewPager viewPager, ImageView winIv, LinearLayout windowsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altLayout = altLayout;
    this.altTv = altTv;
    this.comboKeyIv = comboKeyIv;
    this.comboKeyLayout = comboKeyLayout;
    this.comboKeyTv = comboKeyTv;
    this.commandIv = commandIv;
    this.ctrlTv = ctrlTv;
    this.fnPadding = fnPadding;
    this.fnTv = fnTv;
    this.leftIndicator = leftIndicator;
    this.optionIv = optionIv;
    this.rightIndicator = rightIndicator;
    this.shiftTv = shiftTv;
    this.viewPager = viewPager;
    this.winIv = winIv;
    this.windowsLayout = windowsLayout;
  }

  public abstract void setView(@Nullable VirtualKeyView view);

  @Nullable
  public VirtualKeyView getView() {
    return mView;
  }

  @NonNull
  public static ViewVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVirtualLayoutBinding>inflateInternal(inflater, R.layout.view_virtual_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewVirtualLayoutBinding>inflateInternal(inflater, R.layout.view_virtual_layout, null, false, component);
  }

  public static ViewVirtualLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVirtualLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVirtualLayoutBinding)bind(component, view, R.layout.view_virtual_layout);
  }
}
