/*
 * Gives typed access to twenty views of the view_menu_key layout and carries one bindable
 * variable, mView, a MenuKeyView. Views are reached by inflating the layout or by binding to a
 * tree already inflated from it. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the ones that take it. The concrete subclass sets the view
 * fields once in its constructor. It also implements setView, which stores mView and triggers a
 * rebind that wires the click handlers to it.
 */
package com.ray.customkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ray.customkey.R;
import com.ray.customkey.view.CommonKeyView;
import com.ray.customkey.view.MenuKeyView;
import com.ray.customkey.view.MouseKeyView;
import com.ray.customkey.view.WheelKeyView;

public abstract class ViewMenuKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView clear;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView combination;

  /**
   * commonKeyView, mouseKeyBoard and wheelKeyBoard are the app's own key views; the binding only
   * holds them and sets nothing on them.
   */
  @NonNull
  public final CommonKeyView commonKeyView;

  @NonNull
  public final FrameLayout keyViewLayout;

  @NonNull
  public final MouseKeyView mouseKeyBoard;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbMouse;

  @NonNull
  public final RadioGroup rgSwitchKeyboardMouse;

  @NonNull
  public final TextView save;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final TextView selectMsg;

  @NonNull
  public final TextView singleKey;

  @NonNull
  public final AppCompatTextView switchKeyMode;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final LinearLayout switchLayoutTouch;

  @NonNull
  public final ConstraintLayout topAndKeyViewLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final WheelKeyView wheelKeyBoard;

  /**
   * Read by executeBindings as the target of the click handlers; it stays null until setView is
   * called.
   */
  @Bindable
  protected MenuKeyView mView;

  /**
   * Subclasses pass all twenty views already cast, in parameter order, and each is stored
   * unchanged.
   */
  protected ViewMenuKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clear, AppCompatImageView close, TextView combination,
      CommonKeyView commonKeyView, FrameLayout keyViewLayout, MouseKeyView mouseKeyBoard,
      RadioButton rbKeyboard, RadioButton rbMouse, RadioGroup rgSwitchKeyboardMouse, TextView save,
      ConstraintLayout selectLayout, RecyclerView selectList, TextView selectMsg,
      TextView singleKey, AppCompatTextView switchKeyMode, LinearLayout switchLayout,
      LinearLayout switchLayoutTouch, ConstraintLayout topAndKeyViewLayout,
      ConstraintLayout topLayout, WheelKeyView wheelKeyBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.close = close;
    this.combination = combination;
    this.commonKeyView = commonKeyView;
    this.keyViewLayout = keyViewLayout;
    this.mouseKeyBoard = mouseKeyBoard;
    this.rbKeyboard = rbKeyboard;
    this.rbMouse = rbMouse;
    this.rgSwitchKeyboardMouse = rgSwitchKeyboardMouse;
    this.save = save;
    this.selectLayout = selectLayout;
    this.selectList = selectList;
    this.selectMsg = selectMsg;
    this.singleKey = singleKey;
    this.switchKeyMode = switchKeyMode;
    this.switchLayout = switchLayout;
    this.switchLayoutTouch = switchLayoutTouch;
    this.topAndKeyViewLayout = topAndKeyViewLayout;
    this.topLayout = topLayout;
    this.wheelKeyBoard = wheelKeyBoard;
  }

  /**
   * Implementations store the value in mView and schedule a rebind so the click handlers follow
   * it.
   */
  public abstract void setView(@Nullable MenuKeyView view);

  @Nullable
  public MenuKeyView getView() {
    return mView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and root may be null.
   */
  @NonNull
  public static ViewMenuKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMenuKeyBinding>inflateInternal(inflater, R.layout.view_menu_key, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMenuKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree has no layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ViewMenuKeyBinding>inflateInternal(inflater, R.layout.view_menu_key, null, false, component);
  }

  public static ViewMenuKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an inflation of view_menu_key, since the lookup is keyed by that
    // layout id before the cast.
    return (ViewMenuKeyBinding)bind(component, view, R.layout.view_menu_key);
  }
}
