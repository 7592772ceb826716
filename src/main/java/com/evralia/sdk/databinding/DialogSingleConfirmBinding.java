/*
 * Declares the typed view holder for a single-confirm dialog layout. It exposes four TextViews
 * (the title, two content lines and the confirm button) and has no bindable variables. The inflate
 * and bind overloads all resolve to R.layout.dialog_single_confirm through the default binding
 * component. Callers set text and click handling on the exposed views directly.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.R;

public abstract class DialogSingleConfirmBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogContentSecond;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The subclass passes views by array slot, so this parameter order must match its super call.
   */
  protected DialogSingleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView dialogContent, TextView dialogContentSecond,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dialogContent = dialogContent;
    this.dialogContentSecond = dialogContentSecond;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated dialog
    // root is not added to it.
    return ViewDataBinding.<DialogSingleConfirmBinding>inflateInternal(inflater, R.layout.dialog_single_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach return a parentless root, which the caller places, for example
    // as a dialog's content.
    return ViewDataBinding.<DialogSingleConfirmBinding>inflateInternal(inflater, R.layout.dialog_single_confirm, null, false, component);
  }

  @NonNull
  public static DialogSingleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dialog_single_confirm.
    return (DialogSingleConfirmBinding)bind(component, view, R.layout.dialog_single_confirm);
  }
}
