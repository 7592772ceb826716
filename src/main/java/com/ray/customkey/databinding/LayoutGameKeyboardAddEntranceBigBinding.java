/*
 * Gives typed access to the six named views of the layout_game_keyboard_add_entrance_big layout,
 * either by inflating it or by attaching to a tree already inflated from it. Each overload without
 * a component argument fetches DataBindingUtil's default component and forwards to the one that
 * takes it. That overload hands this layout's resource to the ViewDataBinding base. The final view
 * fields are set once in the constructor and keep the same views for the binding's life.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.R;

public abstract class LayoutGameKeyboardAddEntranceBigBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addGameHandlerEntrance;

  @NonNull
  public final ConstraintLayout addKeyboardEntrance;

  @NonNull
  public final AppCompatImageView gameHandlerIcon;

  @NonNull
  public final TextView gameHandlerMsg;

  @NonNull
  public final AppCompatImageView keyboardIcon;

  @NonNull
  public final TextView keyboardMsg;

  /**
   * Only subclasses call this, passing each view already cast to its type; the local field count
   * goes straight to the base.
   */
  protected LayoutGameKeyboardAddEntranceBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addGameHandlerEntrance,
      ConstraintLayout addKeyboardEntrance, AppCompatImageView gameHandlerIcon,
      TextView gameHandlerMsg, AppCompatImageView keyboardIcon, TextView keyboardMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGameHandlerEntrance = addGameHandlerEntrance;
    this.addKeyboardEntrance = addKeyboardEntrance;
    this.gameHandlerIcon = gameHandlerIcon;
    this.gameHandlerMsg = gameHandlerMsg;
    this.keyboardIcon = keyboardIcon;
    this.keyboardMsg = keyboardMsg;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the new tree, and root may
   * be null.
   */
  @NonNull
  public static LayoutGameKeyboardAddEntranceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameKeyboardAddEntranceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGameKeyboardAddEntranceBigBinding>inflateInternal(inflater, R.layout.layout_game_keyboard_add_entrance_big, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameKeyboardAddEntranceBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameKeyboardAddEntranceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<LayoutGameKeyboardAddEntranceBigBinding>inflateInternal(inflater, R.layout.layout_game_keyboard_add_entrance_big, null, false, component);
  }

  public static LayoutGameKeyboardAddEntranceBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameKeyboardAddEntranceBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout, because the base lookup
    // is keyed by that layout id before the cast.
    return (LayoutGameKeyboardAddEntranceBigBinding)bind(component, view, R.layout.layout_game_keyboard_add_entrance_big);
  }
}
