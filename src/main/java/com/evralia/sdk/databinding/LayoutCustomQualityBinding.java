/*
 * Gives typed access to the eight named views of the layout_custom_quality layout and holds a
 * QualityView controller. The inflate overloads build the tree from that resource, and bind wraps
 * a tree that already exists. A subclass supplies the views through the protected constructor and
 * implements setController.
 */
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

import com.ray.customkey.view.SeekBarWithNum;
import com.evralia.sdk.R;
import com.evralia.sdk.view.menu.QualityView;

public abstract class LayoutCustomQualityBinding extends ViewDataBinding {
  /**
   * Together with customClose and the subclass's private root layout, one of the views
   * LayoutCustomQualityBindingImpl attaches the controller's click listener to.
   */
  @NonNull
  public final LinearLayout backLayout;

  /**
   * The binding only stores this view and wires no listener to it.
   */
  @NonNull
  public final SeekBarWithNum bitDiySeekbar;

  @NonNull
  public final TextView currentBit;

  @NonNull
  public final TextView currentBitMsg;

  @NonNull
  public final ImageView customClose;

  @NonNull
  public final ImageView mouseBack;

  @NonNull
  public final TextView mouseTitle;

  @NonNull
  public final LinearLayout seekBarLayout;

  /**
   * Read by getController; null until setController stores a value.
   */
  @Bindable
  protected QualityView mController;

  /**
   * Only stores the views. The subclass passes 0 for _localFieldCount since it observes no fields.
   */
  protected LayoutCustomQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, SeekBarWithNum bitDiySeekbar, TextView currentBit,
      TextView currentBitMsg, ImageView customClose, ImageView mouseBack, TextView mouseTitle,
      LinearLayout seekBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.bitDiySeekbar = bitDiySeekbar;
    this.currentBit = currentBit;
    this.currentBitMsg = currentBitMsg;
    this.customClose = customClose;
    this.mouseBack = mouseBack;
    this.mouseTitle = mouseTitle;
    this.seekBarLayout = seekBarLayout;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setController(@Nullable QualityView controller);

  @Nullable
  public QualityView getController() {
    return mController;
  }

  /**
   * Uses the default component. root becomes the parent only when attachToRoot is true; otherwise
   * it only supplies layout parameters.
   */
  @NonNull
  public static LayoutCustomQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomQualityBinding>inflateInternal(inflater, R.layout.layout_custom_quality, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and false, the returned root is not attached to any hierarchy.
   */
  @NonNull
  @Deprecated
  public static LayoutCustomQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomQualityBinding>inflateInternal(inflater, R.layout.layout_custom_quality, null, false, component);
  }

  public static LayoutCustomQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for layout_custom_quality on the given view and casts it to this type.
    return (LayoutCustomQualityBinding)bind(component, view, R.layout.layout_custom_quality);
  }
}
