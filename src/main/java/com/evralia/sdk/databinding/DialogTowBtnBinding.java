/*
 * Typed access to the five views of R.layout.dialog_tow_btn: a title, a content text inside a
 * LinearLayout, and confirm and cancel text views. The static inflate overloads build the view
 * tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that
 * already exists. In both cases the data binding library constructs a concrete subclass, which
 * passes the located views up through the protected constructor. The fields are final, so the
 * views are fixed once the binding exists.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;

public abstract class DialogTowBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout evraliaDesktopDialogMsgContentFra;

  /**
   * The local field count goes straight to ViewDataBinding. The views arrive already cast by the
   * caller and are stored without checks.
   */
  protected DialogTowBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView dialogContent, TextView dialogTitle,
      LinearLayout evraliaDesktopDialogMsgContentFra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.evraliaDesktopDialogMsgContentFra = evraliaDesktopDialogMsgContentFra;
  }

  @NonNull
  public static DialogTowBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which DataBindingUtil.setDefaultComponent can
    // replace. The overload taking an explicit component is deprecated in favour of this one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DialogTowBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTowBtnBinding>inflateInternal(inflater, R.layout.dialog_tow_btn, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTowBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DialogTowBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no parent layout params and stays
    // detached until the caller adds it.
    return ViewDataBinding.<DialogTowBtnBinding>inflateInternal(inflater, R.layout.dialog_tow_btn, null, false, component);
  }

  public static DialogTowBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DialogTowBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id.
    return (DialogTowBtnBinding)bind(component, view, R.layout.dialog_tow_btn);
  }
}
