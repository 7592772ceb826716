/*
 * Holds typed references to the views of the custom_game_key layout and one bindable variable, a
 * CustomGameKeyView. The static inflate and bind methods hand R.layout.custom_game_key to
 * ViewDataBinding, which returns a subclass of this type whose constructor fills every field.
 * Callers then pass a CustomGameKeyView to setView, and the subclass stores it in mView and uses
 * it to handle clicks on the layout's buttons. Each view field is final and set once, so a binding
 * keeps pointing at the same view instances for its whole life.
 */
package com.ray.customkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.R;
import com.ray.customkey.view.CustomFloatView;
import com.ray.customkey.view.CustomGameKeyView;
import com.ray.customkey.view.CustomSeekBar;
import com.ray.customkey.view.CustomSwitch;
import com.ray.customkey.view.SeekBarWithNum;

/**
 * Abstract because setView and the binding work live in the subclass; this type only carries the
 * view handles and the variable.
 */
public abstract class CustomGameKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView alphaMsg;

  @NonNull
  public final CustomSeekBar alphaSeekBar;

  @NonNull
  public final TextView applyToAll;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView currentAlpha;

  @NonNull
  public final TextView currentSize;

  @NonNull
  public final ConstraintLayout customAlphaLayout;

  @NonNull
  public final ConstraintLayout customGameKeyLayout;

  @NonNull
  public final TextView customName;

  @NonNull
  public final ConstraintLayout customSizeLayout;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final TextView keyModeClick;

  @NonNull
  public final TextView keyModeClickToHole;

  @NonNull
  public final ConstraintLayout keyModeLayout;

  @NonNull
  public final TextView keyModeLongPress;

  @NonNull
  public final View line;

  @NonNull
  public final CustomSwitch moveSwitchBtn;

  @NonNull
  public final ConstraintLayout moveSwitchLayout;

  @NonNull
  public final AppCompatImageView moveSwitchTips;

  @NonNull
  public final TextView moveSwitchTitle;

  @NonNull
  public final AppCompatImageView pressModeTips;

  @NonNull
  public final TextView pressModeTitle;

  /**
   * The CustomFloatView that the subclass takes from index 0 of its mapped view array.
   */
  @NonNull
  public final CustomFloatView rootView;

  @NonNull
  public final TextView sizeMsg;

  @NonNull
  public final SeekBarWithNum sizeSeekBar;

  /**
   * Null until setView runs. getView reads it back unchanged, so a null return means no view has
   * been supplied yet.
   */
  @Bindable
  protected CustomGameKeyView mView;

  /**
   * Stores every argument unchanged in the field of the same name, and passes _bindingComponent,
   * _root and _localFieldCount straight to ViewDataBinding. Many parameters share a type, so the
   * subclass's call must keep this exact order, because a swap would still compile.
   */
  protected CustomGameKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alphaMsg, CustomSeekBar alphaSeekBar, TextView applyToAll, AppCompatImageView close,
      TextView confirm, TextView currentAlpha, TextView currentSize,
      ConstraintLayout customAlphaLayout, ConstraintLayout customGameKeyLayout, TextView customName,
      ConstraintLayout customSizeLayout, AppCompatImageView delete, AppCompatImageView edit,
      TextView keyModeClick, TextView keyModeClickToHole, ConstraintLayout keyModeLayout,
      TextView keyModeLongPress, View line, CustomSwitch moveSwitchBtn,
      ConstraintLayout moveSwitchLayout, AppCompatImageView moveSwitchTips,
      TextView moveSwitchTitle, AppCompatImageView pressModeTips, TextView pressModeTitle,
      CustomFloatView rootView, TextView sizeMsg, SeekBarWithNum sizeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaMsg = alphaMsg;
    this.alphaSeekBar = alphaSeekBar;
    this.applyToAll = applyToAll;
    this.close = close;
    this.confirm = confirm;
    this.currentAlpha = currentAlpha;
    this.currentSize = currentSize;
    this.customAlphaLayout = customAlphaLayout;
    this.customGameKeyLayout = customGameKeyLayout;
    this.customName = customName;
    this.customSizeLayout = customSizeLayout;
    this.delete = delete;
    this.edit = edit;
    this.keyModeClick = keyModeClick;
    this.keyModeClickToHole = keyModeClickToHole;
    this.keyModeLayout = keyModeLayout;
    this.keyModeLongPress = keyModeLongPress;
    this.line = line;
    this.moveSwitchBtn = moveSwitchBtn;
    this.moveSwitchLayout = moveSwitchLayout;
    this.moveSwitchTips = moveSwitchTips;
    this.moveSwitchTitle = moveSwitchTitle;
    this.pressModeTips = pressModeTips;
    this.pressModeTitle = pressModeTitle;
    this.rootView = rootView;
    this.sizeMsg = sizeMsg;
    this.sizeSeekBar = sizeSeekBar;
  }

  public abstract void setView(@Nullable CustomGameKeyView view);

  @Nullable
  public CustomGameKeyView getView() {
    return mView;
  }

  /**
   * Inflates under the given parent with the default binding component; the new root is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static CustomGameKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads funnel into inflateInternal with the same layout id; only the parent
   * and the attach flag differ.
   */
  @NonNull
  @Deprecated
  public static CustomGameKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomGameKeyBinding>inflateInternal(inflater, R.layout.custom_game_key, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so parent layout params are not applied and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static CustomGameKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGameKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomGameKeyBinding>inflateInternal(inflater, R.layout.custom_game_key, null, false, component);
  }

  /**
   * Wraps a view that already exists; the view must be the root of an inflated custom_game_key
   * layout, and the result is cast to this type.
   */
  public static CustomGameKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomGameKeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomGameKeyBinding)bind(component, view, R.layout.custom_game_key);
  }
}
