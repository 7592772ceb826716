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
import com.evralia.sdk.activity.GooglePaySuccessActivity;

/**
 * Binding for R.layout.activity_google_pay_success: price, next billing date and the two
 * buttons the activity wires itself.
 */
public abstract class ActivityGooglePaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tryProNow;

  @Bindable
  protected GooglePaySuccessActivity mActivity;

  protected ActivityGooglePaySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView date, TextView price, TextView tryProNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.date = date;
    this.price = price;
    this.tryProNow = tryProNow;
  }

  public abstract void setActivity(@Nullable GooglePaySuccessActivity activity);

  @Nullable
  public GooglePaySuccessActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGooglePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGooglePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGooglePaySuccessBinding>inflateInternal(inflater, R.layout.activity_google_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGooglePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGooglePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGooglePaySuccessBinding>inflateInternal(inflater, R.layout.activity_google_pay_success, null, false, component);
  }

  public static ActivityGooglePaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGooglePaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGooglePaySuccessBinding)bind(component, view, R.layout.activity_google_pay_success);
  }
}
