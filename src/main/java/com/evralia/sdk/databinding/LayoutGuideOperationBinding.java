/*
 * Declares typed handles for the guide operation layout: a close FrameLayout, a pointer image, two
 * TextViews, a tab LinearLayout and a ViewPager, plus a bindable GuideOperationView. Instances
 * come from inflate, which inflates R.layout.layout_guide_operation, or from bind on a view that
 * is already inflated. A concrete subclass finds the views, passes them to the constructor and
 * implements setView.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evralia.sdk.R;
import com.evralia.sdk.view.GuideOperationView;

public abstract class LayoutGuideOperationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final AppCompatImageView pointerImg;

  @NonNull
  public final TextView pointerMode;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView touchMode;

  @NonNull
  public final ViewPager touchViewpager;

  @Bindable
  protected GuideOperationView mView;

  /**
   * Each view is assigned exactly once. The parameter order follows the field names, and
   * _localFieldCount is the number of observable fields that the subclass tracks.
   */
  protected LayoutGuideOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout close, AppCompatImageView pointerImg, TextView pointerMode,
      LinearLayout tabLayout, TextView touchMode, ViewPager touchViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.pointerImg = pointerImg;
    this.pointerMode = pointerMode;
    this.tabLayout = tabLayout;
    this.touchMode = touchMode;
    this.touchViewpager = touchViewpager;
  }

  /**
   * The subclass stores the view and requests a rebind.
   */
  public abstract void setView(@Nullable GuideOperationView view);

  @Nullable
  public GuideOperationView getView() {
    return mView;
  }

  @NonNull
  public static LayoutGuideOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGuideOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that was created for its root
    // view.
    return ViewDataBinding.<LayoutGuideOperationBinding>inflateInternal(inflater, R.layout.layout_guide_operation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGuideOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGuideOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container provides layout params and the result is not
    // attached.
    return ViewDataBinding.<LayoutGuideOperationBinding>inflateInternal(inflater, R.layout.layout_guide_operation, null, false, component);
  }

  public static LayoutGuideOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGuideOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_guide_operation.
    return (LayoutGuideOperationBinding)bind(component, view, R.layout.layout_guide_operation);
  }
}
