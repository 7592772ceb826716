/*
 * Gives typed access to seven views of the layout_game_keyboard_add_entrance layout, including its
 * root ConstraintLayout as addEntranceLayout. It works either by inflating the layout or by
 * attaching to a tree already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. Those give this layout's
 * resource to the ViewDataBinding base. A concrete subclass fills the final fields once, in its
 * constructor.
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

public abstract class LayoutGameKeyboardAddEntranceBinding extends ViewDataBinding {
  /**
   * Holds the root of the inflated tree, the same view the base returns from getRoot().
   */
  @NonNull
  public final ConstraintLayout addEntranceLayout;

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
   * Subclasses pass each view already cast to its type; the local field count is forwarded to the
   * base unchanged.
   */
  protected LayoutGameKeyboardAddEntranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addEntranceLayout,
      ConstraintLayout addGameHandlerEntrance, ConstraintLayout addKeyboardEntrance,
      AppCompatImageView gameHandlerIcon, TextView gameHandlerMsg, AppCompatImageView keyboardIcon,
      TextView keyboardMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEntranceLayout = addEntranceLayout;
    this.addGameHandlerEntrance = addGameHandlerEntrance;
    this.addKeyboardEntrance = addKeyboardEntrance;
    this.gameHandlerIcon = gameHandlerIcon;
    this.gameHandlerMsg = gameHandlerMsg;
    this.keyboardIcon = keyboardIcon;
    this.keyboardMsg = keyboardMsg;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false it stays detached, and root
   * only lends layout parameters.
   */
  @NonNull
  public static LayoutGameKeyboardAddEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameKeyboardAddEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGameKeyboardAddEntranceBinding>inflateInternal(inflater, R.layout.layout_game_keyboard_add_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameKeyboardAddEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameKeyboardAddEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the inflated root has no layout parameters until the
    // caller places it.
    return ViewDataBinding.<LayoutGameKeyboardAddEntranceBinding>inflateInternal(inflater, R.layout.layout_game_keyboard_add_entrance, null, false, component);
  }

  public static LayoutGameKeyboardAddEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameKeyboardAddEntranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The given view is expected to be the root of a tree inflated from
    // layout_game_keyboard_add_entrance, because the base lookup uses that layout id before
    // casting.
    return (LayoutGameKeyboardAddEntranceBinding)bind(component, view, R.layout.layout_game_keyboard_add_entrance);
  }
}
