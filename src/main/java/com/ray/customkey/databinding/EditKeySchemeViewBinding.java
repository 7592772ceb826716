/*
 * Holds typed references to the views of the edit_key_scheme_view layout, including two bindings
 * for included add-entrance layouts, plus a bindable EditKeyRootView variable. The static inflate
 * and bind methods pass R.layout.edit_key_scheme_view to ViewDataBinding, which returns a subclass
 * whose constructor fills these final fields once. Callers reach the views inside the included
 * layouts through bigAddSchemeEntrance and smallAddSchemeEntrance rather than through fields here.
 */
package com.ray.customkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.R;
import com.ray.customkey.view.EditKeyRootView;
import com.ray.customkey.view.InputKeyView;
import com.zalbero.sdk.cn.view.event.TouchEventView;

/**
 * Abstract because the subclass supplies setView and the binding work; this type only carries the
 * handles and the variable.
 */
public abstract class EditKeySchemeViewBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout, not a view; its own fields give access to the views
   * inside that include.
   */
  @NonNull
  public final LayoutGameKeyboardAddEntranceBigBinding bigAddSchemeEntrance;

  @NonNull
  public final RelativeLayout bigAddSchemeEntranceLayout;

  @NonNull
  public final ImageView bigClose;

  @NonNull
  public final View border;

  @NonNull
  public final EditText etCurrentPreview;

  @NonNull
  public final InputKeyView inputKeyView;

  @NonNull
  public final View inputKeyViewBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final RadioButton rbDiy;

  @NonNull
  public final RadioButton rbRecommend;

  @NonNull
  public final RelativeLayout rlDiyEmpty;

  /**
   * The same kind of nested binding as bigAddSchemeEntrance, for the smaller add-entrance layout.
   */
  @NonNull
  public final LayoutGameKeyboardAddEntranceBinding smallAddSchemeEntrance;

  @NonNull
  public final TouchEventView touchEventView;

  @NonNull
  public final TextView tvAddItem;

  @NonNull
  public final TextView tvCurrentScheme;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUse;

  /**
   * Null until setView stores a value; getView reads it back unchanged.
   */
  @Bindable
  protected EditKeyRootView mView;

  /**
   * Stores each argument unchanged in the field of the same name and passes the first three to
   * ViewDataBinding. Many parameters share a type, so the subclass must keep this exact order,
   * because a swap would still compile.
   */
  protected EditKeySchemeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGameKeyboardAddEntranceBigBinding bigAddSchemeEntrance,
      RelativeLayout bigAddSchemeEntranceLayout, ImageView bigClose, View border,
      EditText etCurrentPreview, InputKeyView inputKeyView, View inputKeyViewBg, ImageView ivClose,
      ImageView ivDelete, ImageView ivEdit, ImageView ivEmpty, ListView listView,
      LinearLayout llPreview, LinearLayout llTitle, LinearLayout previewLayout,
      RadioButton rbDiy, RadioButton rbRecommend, RelativeLayout rlDiyEmpty,
      LayoutGameKeyboardAddEntranceBinding smallAddSchemeEntrance, TouchEventView touchEventView,
      TextView tvAddItem, TextView tvCurrentScheme, TextView tvEdit, TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigAddSchemeEntrance = bigAddSchemeEntrance;
    this.bigAddSchemeEntranceLayout = bigAddSchemeEntranceLayout;
    this.bigClose = bigClose;
    this.border = border;
    this.etCurrentPreview = etCurrentPreview;
    this.inputKeyView = inputKeyView;
    this.inputKeyViewBg = inputKeyViewBg;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.listView = listView;
    this.llPreview = llPreview;
    this.llTitle = llTitle;
    this.previewLayout = previewLayout;
    this.rbDiy = rbDiy;
    this.rbRecommend = rbRecommend;
    this.rlDiyEmpty = rlDiyEmpty;
    this.smallAddSchemeEntrance = smallAddSchemeEntrance;
    this.touchEventView = touchEventView;
    this.tvAddItem = tvAddItem;
    this.tvCurrentScheme = tvCurrentScheme;
    this.tvEdit = tvEdit;
    this.tvUse = tvUse;
  }

  public abstract void setView(@Nullable EditKeyRootView view);

  @Nullable
  public EditKeyRootView getView() {
    return mView;
  }

  /**
   * Inflates under the given parent using the default binding component; the new root is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static EditKeySchemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditKeySchemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads call inflateInternal with the same layout id and differ only in
    // the parent and the attach flag.
    return ViewDataBinding.<EditKeySchemeViewBinding>inflateInternal(inflater, R.layout.edit_key_scheme_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static EditKeySchemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditKeySchemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditKeySchemeViewBinding>inflateInternal(inflater, R.layout.edit_key_scheme_view, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an inflated edit_key_scheme_view layout; the
   * result is cast to this type.
   */
  public static EditKeySchemeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditKeySchemeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditKeySchemeViewBinding)bind(component, view, R.layout.edit_key_scheme_view);
  }
}
