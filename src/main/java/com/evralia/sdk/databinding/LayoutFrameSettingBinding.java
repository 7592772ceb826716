/*
 * Gives typed access to four views of the layout_frame_setting layout (a back layout, a close
 * icon, a title text and a RecyclerView) and holds a FrameView controller. The inflate overloads
 * create the tree from that resource, and bind wraps a tree that already exists. A subclass fills
 * the view fields through the protected constructor and implements setController.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;
import com.evralia.sdk.view.menu.FrameView;

public abstract class LayoutFrameSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView mouseTitle;

  /**
   * Only stored here; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Returned by getController; null until a subclass's setController stores a value.
   */
  @Bindable
  protected FrameView mController;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; the views are only stored.
   */
  protected LayoutFrameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, ImageView close, TextView mouseTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.close = close;
    this.mouseTitle = mouseTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide how the controller reaches the views; the annotation permits null.
   */
  public abstract void setController(@Nullable FrameView controller);

  @Nullable
  public FrameView getController() {
    return mController;
  }

  /**
   * Uses the default component. root becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static LayoutFrameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFrameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFrameSettingBinding>inflateInternal(inflater, R.layout.layout_frame_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFrameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and false, the returned root is not attached to any hierarchy.
   */
  @NonNull
  @Deprecated
  public static LayoutFrameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFrameSettingBinding>inflateInternal(inflater, R.layout.layout_frame_setting, null, false, component);
  }

  public static LayoutFrameSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFrameSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for layout_frame_setting on the given view and casts it to this type.
    return (LayoutFrameSettingBinding)bind(component, view, R.layout.layout_frame_setting);
  }
}
