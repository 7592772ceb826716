/*
 * Typed handles to the three views of R.layout.frame_bit_diy_set_protrait: a back ImageView, a
 * title TextView, and the ConstraintLayout that is the layout's root. Instances come from the
 * static inflate and bind overloads, which delegate to ViewDataBinding using the default
 * DataBindingComponent. The library builds a concrete subclass that passes the located views to
 * the protected constructor.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;

public abstract class FrameBitDiySetProtraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * The concrete binding fills this field from array slot 0, which is the root view itself.
   */
  @NonNull
  public final ConstraintLayout layoutDesktopBitDiysetLin;

  @NonNull
  public final TextView title;

  protected FrameBitDiySetProtraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ConstraintLayout layoutDesktopBitDiysetLin,
      TextView title) {
    // The views are stored in parameter order with no checks, so a subclass must pass them as
    // back, root layout, title.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.layoutDesktopBitDiysetLin = layoutDesktopBitDiysetLin;
    this.title = title;
  }

  @NonNull
  public static FrameBitDiySetProtraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. The four-argument form is deprecated in favour of
    // this one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FrameBitDiySetProtraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrameBitDiySetProtraitBinding>inflateInternal(inflater, R.layout.frame_bit_diy_set_protrait, root, attachToRoot, component);
  }

  @NonNull
  public static FrameBitDiySetProtraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FrameBitDiySetProtraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached and has no parent layout params.
    return ViewDataBinding.<FrameBitDiySetProtraitBinding>inflateInternal(inflater, R.layout.frame_bit_diy_set_protrait, null, false, component);
  }

  public static FrameBitDiySetProtraitBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FrameBitDiySetProtraitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrameBitDiySetProtraitBinding)bind(component, view, R.layout.frame_bit_diy_set_protrait);
  }
}
