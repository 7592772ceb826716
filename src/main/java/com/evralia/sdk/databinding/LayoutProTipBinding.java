package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.dialog.NoProDialog;

/**
 * Binding for R.layout.layout_pro_tip, the upgrade tip: image, title, message, buy and trial
 * buttons and close, with the NoProDialog as view.
 */
public abstract class LayoutProTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyNow;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView startFreeTrial;

  @NonNull
  public final TextView title;

  @Bindable
  protected NoProDialog mView;

  protected LayoutProTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyNow, ImageView close, ImageView ivImage, TextView msg, TextView startFreeTrial,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyNow = buyNow;
    this.close = close;
    this.ivImage = ivImage;
    this.msg = msg;
    this.startFreeTrial = startFreeTrial;
    this.title = title;
  }

  public abstract void setView(@Nullable NoProDialog view);

  @Nullable
  public NoProDialog getView() {
    return mView;
  }

  @NonNull
  public static LayoutProTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProTipBinding>inflateInternal(inflater, R.layout.layout_pro_tip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProTipBinding>inflateInternal(inflater, R.layout.layout_pro_tip, null, false, component);
  }

  public static LayoutProTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutProTipBinding)bind(component, view, R.layout.layout_pro_tip);
  }
}
