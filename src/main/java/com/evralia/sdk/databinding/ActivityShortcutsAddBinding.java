/*
 * Declares the typed view holder for the shortcut-adding screen. It exposes fifteen views as final
 * fields plus two bindable variables, the screen's activity and its view model. Static inflate
 * overloads create the layout from R.layout.activity_shortcuts_add, and bind overloads wrap an
 * existing root. All of them go through the default binding component to the ViewDataBinding entry
 * points, while the concrete subclass implements the two setters and the view lookup.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evralia.sdk.R;
import com.evralia.sdk.ui.shortcutsadd.ShortcutsAddActivity;
import com.evralia.sdk.ui.shortcutsadd.ShortcutsAddViewModel;

public abstract class ActivityShortcutsAddBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatImageView customizeBackIv;

  @NonNull
  public final FrameLayout customizeLayoutFram;

  /**
   * Typed as a plain View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView keyRecyclerView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView evraliaDesktopCustomizeNameTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectNameTv;

  @NonNull
  public final TextView selectedKeyTips;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final RadioGroup switchKeyType;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton typeKey;

  @NonNull
  public final RadioButton typeOperation;

  /**
   * Target of the click listener the subclass sets on rebind; null until setActivity is called.
   */
  @Bindable
  protected ShortcutsAddActivity mActivity;

  /**
   * View model stored by setViewModel and returned by getViewModel.
   */
  @Bindable
  protected ShortcutsAddViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call, which passes views by array slot.
   * Swapping two parameters of the same type, such as two TextViews, would still compile but bind
   * the wrong views.
   */
  protected ActivityShortcutsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm, AppCompatImageView customizeBackIv, FrameLayout customizeLayoutFram,
      View divider, RecyclerView keyRecyclerView, EditText nameEditText,
      TextView evraliaDesktopCustomizeNameTv, ScrollView scrollView, TextView selectNameTv,
      TextView selectedKeyTips, RecyclerView selectedList, RadioGroup switchKeyType, TextView title,
      RadioButton typeKey, RadioButton typeOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.customizeBackIv = customizeBackIv;
    this.customizeLayoutFram = customizeLayoutFram;
    this.divider = divider;
    this.keyRecyclerView = keyRecyclerView;
    this.nameEditText = nameEditText;
    this.evraliaDesktopCustomizeNameTv = evraliaDesktopCustomizeNameTv;
    this.scrollView = scrollView;
    this.selectNameTv = selectNameTv;
    this.selectedKeyTips = selectedKeyTips;
    this.selectedList = selectedList;
    this.switchKeyType = switchKeyType;
    this.title = title;
    this.typeKey = typeKey;
    this.typeOperation = typeOperation;
  }

  /**
   * The implementation marks the bindings dirty so the click listeners are reattached on the next
   * rebind.
   */
  public abstract void setActivity(@Nullable ShortcutsAddActivity activity);

  @Nullable
  public ShortcutsAddActivity getActivity() {
    return mActivity;
  }

  /**
   * The implementation stores the value so getViewModel can return it later.
   */
  public abstract void setViewModel(@Nullable ShortcutsAddViewModel viewModel);

  @Nullable
  public ShortcutsAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShortcutsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityShortcutsAddBinding>inflateInternal(inflater, R.layout.activity_shortcuts_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortcutsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the inflated root without a parent or parent layout
    // parameters until the caller adds it.
    return ViewDataBinding.<ActivityShortcutsAddBinding>inflateInternal(inflater, R.layout.activity_shortcuts_add, null, false, component);
  }

  @NonNull
  public static ActivityShortcutsAddBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutsAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_shortcuts_add, so the base bind produces
    // this layout's binding.
    return (ActivityShortcutsAddBinding)bind(component, view, R.layout.activity_shortcuts_add);
  }
}
