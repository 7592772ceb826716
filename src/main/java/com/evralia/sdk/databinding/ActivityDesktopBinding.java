/*
 * Holds typed references to views of the activity_desktop layout, plus one bindable
 * DesktopActivity variable. The static inflate and bind factories create an instance through
 * ViewDataBinding, either by inflating the layout or by wrapping a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones. The protected constructor stores each view once, and setActivity is left
 * abstract for a subclass to implement.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ray.customkey.view.EditKeyRootView;
import com.zalbero.sdk.cn.view.RayStreamView;
import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.view.GameSettingView;
import com.evralia.sdk.view.MultiTouchView;
import com.evralia.sdk.view.floation.CustomFloatView;
import com.evralia.sdk.view.menu.MenuRecyclerView;
import com.evralia.sdk.view.menu.OnScreenToolsView;
import com.evralia.sdk.view.shortcuts.CustomShortcutsBar;

/**
 * The class is abstract, so the factories below return an instance of a concrete subclass obtained
 * from ViewDataBinding.
 */
public abstract class ActivityDesktopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView androidBottomMenuCheckIv;

  @NonNull
  public final FrameLayout androidBottomMenuLayout;

  @NonNull
  public final ImageView androidControlledBackIv;

  @NonNull
  public final ImageView androidControlledHomeIv;

  @NonNull
  public final ImageView androidControlledtaskMenuIv;

  @NonNull
  public final LinearLayout androidMenuLayout;

  @NonNull
  public final ImageView androidMobileBottomMenuLayout;

  @NonNull
  public final CustomShortcutsBar customShortcutsBar;

  @NonNull
  public final EditKeyRootView editKeyRoot;

  @NonNull
  public final GameSettingView gameSetting;

  @NonNull
  public final AppCompatImageView guideIcon;

  /**
   * This field is typed as LayoutScreenToolLayoutBinding rather than a view type, as
   * keyboardTopMenu is typed with its own binding class.
   */
  @NonNull
  public final LayoutScreenToolLayoutBinding includeScreenView;

  @NonNull
  public final ConstraintLayout keyboardTopLayout;

  @NonNull
  public final LayoutBottommenuSoftkeyboardBinding keyboardTopMenu;

  @NonNull
  public final TextView layoutDesktopVkKeyTv;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final View menuGuideBg;

  @NonNull
  public final TextView menuGuideGotIt;

  @NonNull
  public final ConstraintLayout menuGuideLayout;

  @NonNull
  public final ConstraintLayout menuGuideLayoutParent;

  @NonNull
  public final MenuRecyclerView menuView;

  @NonNull
  public final LinearLayout mobileMainMenuLayout;

  @NonNull
  public final CustomFloatView mobileMenu;

  @NonNull
  public final ImageView mobileNetworkCheckIv;

  @NonNull
  public final ImageView mobileNetworkIv;

  @NonNull
  public final ImageView mobileQualityIv;

  @NonNull
  public final FrameLayout mobileQualityLayout;

  @NonNull
  public final ImageView mobileStopLinkIv;

  @NonNull
  public final MultiTouchView multiTouchView;

  @NonNull
  public final RayStreamView rayStreamView;

  @NonNull
  public final FrameLayout evraliaDesktopAndroidControlledBottommenuViewBackFra;

  @NonNull
  public final FrameLayout evraliaDesktopAndroidControlledBottommenuViewHomeFra;

  @NonNull
  public final FrameLayout evraliaDesktopAndroidControlledBottommenuViewTaskmenuFra;

  /**
   * A RelativeLayout field named root, which is separate from the _root view handed to the
   * constructor.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final OnScreenToolsView screenToolView;

  @NonNull
  public final View streamViewForeground;

  @Bindable
  protected DesktopActivity mActivity;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks, and
   * every other argument is stored in the field of the same name. Callers must keep this exact
   * parameter order, because several arguments share a type and a swapped pair would still
   * compile.
   */
  protected ActivityDesktopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView androidBottomMenuCheckIv, FrameLayout androidBottomMenuLayout,
      ImageView androidControlledBackIv, ImageView androidControlledHomeIv,
      ImageView androidControlledtaskMenuIv, LinearLayout androidMenuLayout,
      ImageView androidMobileBottomMenuLayout, CustomShortcutsBar customShortcutsBar,
      EditKeyRootView editKeyRoot, GameSettingView gameSetting, AppCompatImageView guideIcon,
      LayoutScreenToolLayoutBinding includeScreenView, ConstraintLayout keyboardTopLayout,
      LayoutBottommenuSoftkeyboardBinding keyboardTopMenu, TextView layoutDesktopVkKeyTv,
      FrameLayout loadingContainer, View menuGuideBg, TextView menuGuideGotIt,
      ConstraintLayout menuGuideLayout, ConstraintLayout menuGuideLayoutParent,
      MenuRecyclerView menuView, LinearLayout mobileMainMenuLayout, CustomFloatView mobileMenu,
      ImageView mobileNetworkCheckIv, ImageView mobileNetworkIv, ImageView mobileQualityIv,
      FrameLayout mobileQualityLayout, ImageView mobileStopLinkIv, MultiTouchView multiTouchView,
      RayStreamView rayStreamView, FrameLayout evraliaDesktopAndroidControlledBottommenuViewBackFra,
      FrameLayout evraliaDesktopAndroidControlledBottommenuViewHomeFra,
      FrameLayout evraliaDesktopAndroidControlledBottommenuViewTaskmenuFra, RelativeLayout root,
      OnScreenToolsView screenToolView, View streamViewForeground) {
    // Java requires this call first; it hands the binding component and root view to
    // ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.androidBottomMenuCheckIv = androidBottomMenuCheckIv;
    this.androidBottomMenuLayout = androidBottomMenuLayout;
    this.androidControlledBackIv = androidControlledBackIv;
    this.androidControlledHomeIv = androidControlledHomeIv;
    this.androidControlledtaskMenuIv = androidControlledtaskMenuIv;
    this.androidMenuLayout = androidMenuLayout;
    this.androidMobileBottomMenuLayout = androidMobileBottomMenuLayout;
    this.customShortcutsBar = customShortcutsBar;
    this.editKeyRoot = editKeyRoot;
    this.gameSetting = gameSetting;
    this.guideIcon = guideIcon;
    this.includeScreenView = includeScreenView;
    this.keyboardTopLayout = keyboardTopLayout;
    this.keyboardTopMenu = keyboardTopMenu;
    this.layoutDesktopVkKeyTv = layoutDesktopVkKeyTv;
    this.loadingContainer = loadingContainer;
    this.menuGuideBg = menuGuideBg;
    this.menuGuideGotIt = menuGuideGotIt;
    this.menuGuideLayout = menuGuideLayout;
    this.menuGuideLayoutParent = menuGuideLayoutParent;
    this.menuView = menuView;
    this.mobileMainMenuLayout = mobileMainMenuLayout;
    this.mobileMenu = mobileMenu;
    this.mobileNetworkCheckIv = mobileNetworkCheckIv;
    this.mobileNetworkIv = mobileNetworkIv;
    this.mobileQualityIv = mobileQualityIv;
    this.mobileQualityLayout = mobileQualityLayout;
    this.mobileStopLinkIv = mobileStopLinkIv;
    this.multiTouchView = multiTouchView;
    this.rayStreamView = rayStreamView;
    this.evraliaDesktopAndroidControlledBottommenuViewBackFra = evraliaDesktopAndroidControlledBottommenuViewBackFra;
    this.evraliaDesktopAndroidControlledBottommenuViewHomeFra = evraliaDesktopAndroidControlledBottommenuViewHomeFra;
    this.evraliaDesktopAndroidControlledBottommenuViewTaskmenuFra = evraliaDesktopAndroidControlledBottommenuViewTaskmenuFra;
    this.root = root;
    this.screenToolView = screenToolView;
    this.streamViewForeground = streamViewForeground;
  }

  /**
   * Because this is abstract here, whether the value reaches mActivity, and any rebinding that
   * follows, depends on the implementing subclass.
   */
  public abstract void setActivity(@Nullable DesktopActivity activity);

  /**
   * Returns mActivity as it is, so the result is null until that field is assigned.
   */
  @Nullable
  public DesktopActivity getActivity() {
    return mActivity;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<ActivityDesktopBinding>inflateInternal(inflater, R.layout.activity_desktop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and the top element's layout_ attributes
    // have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDesktopBinding>inflateInternal(inflater, R.layout.activity_desktop, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_desktop instead of inflating a new one.
   */
  public static ActivityDesktopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDesktopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view was inflated from activity_desktop.
    return (ActivityDesktopBinding)bind(component, view, R.layout.activity_desktop);
  }
}
