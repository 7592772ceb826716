/*
 * Declares the typed view holder for the shortcut key settings screen. It exposes eight views of
 * that layout as final fields and keeps the bindable activity variable. Its static factories
 * either inflate the layout or attach to an already inflated root. Every inflate and bind overload
 * goes through the default binding component to the ViewDataBinding entry points keyed by
 * R.layout.activity_shortcut_key_settings. The concrete subclass supplies setActivity and the
 * actual view lookup.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;
import com.evralia.sdk.activity.ShortcutKeySettingsActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityShortcutKeySettingsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView evraliaDesktopResetDefaultTv;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RadioGroup switchServerType;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton typeMac;

  @NonNull
  public final RadioButton typeWin;

  /**
   * The activity whose onClick handles taps on the clickable views. The subclass reads it on each
   * rebind, and it stays null until setActivity is called.
   */
  @Bindable
  protected ShortcutKeySettingsActivity mActivity;

  /**
   * Only stores the views the subclass resolves. The subclass passes 0 for _localFieldCount
   * because this layout watches no observable fields.
   */
  protected ActivityShortcutKeySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout add, AppCompatImageView backIv,
      TextView evraliaDesktopResetDefaultTv, SwipeRecyclerView recyclerView,
      RadioGroup switchServerType, TextView title, RadioButton typeMac, RadioButton typeWin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.backIv = backIv;
    this.evraliaDesktopResetDefaultTv = evraliaDesktopResetDefaultTv;
    this.recyclerView = recyclerView;
    this.switchServerType = switchServerType;
    this.title = title;
    this.typeMac = typeMac;
    this.typeWin = typeWin;
  }

  /**
   * The implementation also marks the bindings dirty, so the click listeners are set again on the
   * next rebind.
   */
  public abstract void setActivity(@Nullable ShortcutKeySettingsActivity activity);

  @Nullable
  public ShortcutKeySettingsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityShortcutKeySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutKeySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ActivityShortcutKeySettingsBinding>inflateInternal(inflater, R.layout.activity_shortcut_key_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortcutKeySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutKeySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the inflated root gets no parent layout parameters. The
    // caller must add the root to a parent itself.
    return ViewDataBinding.<ActivityShortcutKeySettingsBinding>inflateInternal(inflater, R.layout.activity_shortcut_key_settings, null, false, component);
  }

  @NonNull
  public static ActivityShortcutKeySettingsBinding bind(@NonNull View view) {
    // Delegates with the default component so the base bind can look up this layout's binding
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutKeySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of activity_shortcut_key_settings, so the base bind
    // produces this layout's binding.
    return (ActivityShortcutKeySettingsBinding)bind(component, view, R.layout.activity_shortcut_key_settings);
  }
}
