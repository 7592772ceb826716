package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evralia.sdk.R;
import com.evralia.sdk.activity.GoogleSubscriptionActivity;

/**
 * Binding for R.layout.activity_google_subscription: banner pager with three page
 * indicators, price and unit, and the subscribe, restore, terms and privacy buttons.
 */
public abstract class ActivityGoogleSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager banner;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final View pageIndicator1;

  @NonNull
  public final View pageIndicator2;

  @NonNull
  public final View pageIndicator3;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView unit;

  @Bindable
  protected GoogleSubscriptionActivity mActivity;

  protected ActivityGoogleSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager banner, TextView continueBtn, View pageIndicator1,
      View pageIndicator2, View pageIndicator3, TextView price, TextView privacy,
      TextView restorePurchase, TextView termsOfService, TextView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.continueBtn = continueBtn;
    this.pageIndicator1 = pageIndicator1;
    this.pageIndicator2 = pageIndicator2;
    this.pageIndicator3 = pageIndicator3;
    this.price = price;
    this.privacy = privacy;
    this.restorePurchase = restorePurchase;
    this.termsOfService = termsOfService;
    this.unit = unit;
  }

  public abstract void setActivity(@Nullable GoogleSubscriptionActivity activity);

  @Nullable
  public GoogleSubscriptionActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGoogleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleSubscriptionBinding>inflateInternal(inflater, R.layout.activity_google_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleSubscriptionBinding>inflateInternal(inflater, R.layout.activity_google_subscription, null, false, component);
  }

  public static ActivityGoogleSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleSubscriptionBinding)bind(component, view, R.layout.activity_google_subscription);
  }
}
