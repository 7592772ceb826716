/*
 * Typed access to the views of R.layout.layout_bottommenu_softkeyboard plus one bindable
 * DesktopActivity variable. The exposed views include three RadioButton tabs, a close container
 * with its TextView, three plain indicator views, a DiyKeyView, a VirtualKeyView and an MEditText.
 * The layout's root is exposed as keyboardTopMenuLayout. A concrete subclass implements
 * setActivity, and the activity held in mActivity is the target the layout's click handlers call
 * into. Instances come from the static inflate and bind overloads, which all resolve this one
 * layout id.
 */
package com.evralia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.view.DiyKeyView;
import com.evralia.sdk.view.VirtualKeyView;
import com.welrarex.core.views.sys.MEditText;

@SuppressWarnings("unused")
public abstract class LayoutBottommenuSoftkeyboardBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton diyKeyTab;

  @NonNull
  public final MEditText editText;

  /**
   * The concrete binding fills this field from array slot 0, which is the root view.
   */
  @NonNull
  public final ConstraintLayout keyboardTopMenuLayout;

  @NonNull
  public final ConstraintLayout evraliaDesktopCloseSoftinputTabCos;

  @NonNull
  public final TextView evraliaDesktopCloseSoftinputTabTv;

  @NonNull
  public final DiyKeyView evraliaDesktopDiykeyRv;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; the same holds for the
   * other two indicator views.
   */
  @NonNull
  public final View evraliaDesktopDiykeyTabView;

  @NonNull
  public final LinearLayout evraliaDesktopKeyboardTabLine;

  @NonNull
  public final View evraliaDesktopSystemSoftinputTabView;

  @NonNull
  public final View evraliaDesktopVirtualKeyboardTabView;

  /**
   * The three tabs and the close container get click listeners in the concrete binding, and each
   * listener forwards to a DesktopActivity method.
   */
  @NonNull
  public final RadioButton softInputTab;

  @NonNull
  public final VirtualKeyView virtualKeyView;

  @NonNull
  public final RadioButton virtualTab;

  /**
   * Changed only through setActivity and read at click time by the concrete binding, so it stays
   * null until a caller sets it.
   */
  @Bindable
  protected DesktopActivity mActivity;

  /**
   * All thirteen views are stored as given. The order matters because the concrete binding passes
   * array slots to these parameters by position.
   */
  protected LayoutBottommenuSoftkeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton diyKeyTab, MEditText editText,
      ConstraintLayout keyboardTopMenuLayout, ConstraintLayout evraliaDesktopCloseSoftinputTabCos,
      TextView evraliaDesktopCloseSoftinputTabTv, DiyKeyView evraliaDesktopDiykeyRv,
      View evraliaDesktopDiykeyTabView, LinearLayout evraliaDesktopKeyboardTabLine,
      View evraliaDesktopSystemSoftinputTabView, View evraliaDesktopVirtualKeyboardTabView,
      RadioButton softInputTab, VirtualKeyView virtualKeyView, RadioButton virtualTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diyKeyTab = diyKeyTab;
    this.editText = editText;
    this.keyboardTopMenuLayout = keyboardTopMenuLayout;
    this.evraliaDesktopCloseSoftinputTabCos = evraliaDesktopCloseSoftinputTabCos;
    this.evraliaDesktopCloseSoftinputTabTv = evraliaDesktopCloseSoftinputTabTv;
    this.evraliaDesktopDiykeyRv = evraliaDesktopDiykeyRv;
    this.evraliaDesktopDiykeyTabView = evraliaDesktopDiykeyTabView;
    this.evraliaDesktopKeyboardTabLine = evraliaDesktopKeyboardTabLine;
    this.evraliaDesktopSystemSoftinputTabView = evraliaDesktopSystemSoftinputTabView;
    this.evraliaDesktopVirtualKeyboardTabView = evraliaDesktopVirtualKeyboardTabView;
    this.softInputTab = softInputTab;
    this.virtualKeyView = virtualKeyView;
    this.virtualTab = virtualTab;
  }

  /**
   * Abstract here. The implementation stores the value, sets a dirty bit, notifies observers of
   * BR.activity and requests a rebind.
   */
  public abstract void setActivity(@Nullable DesktopActivity activity);

  @Nullable
  public DesktopActivity getActivity() {
    // Returns null until setActivity has been called with a value.
    return mActivity;
  }

  @NonNull
  public static LayoutBottommenuSoftkeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred overloads pass the default component, which
    // DataBindingUtil.setDefaultComponent can change.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutBottommenuSoftkeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottommenuSoftkeyboardBinding>inflateInternal(inflater, R.layout.layout_bottommenu_softkeyboard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottommenuSoftkeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutBottommenuSoftkeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<LayoutBottommenuSoftkeyboardBinding>inflateInternal(inflater, R.layout.layout_bottommenu_softkeyboard, null, false, component);
  }

  public static LayoutBottommenuSoftkeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutBottommenuSoftkeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library returns for this layout id.
    return (LayoutBottommenuSoftkeyboardBinding)bind(component, view, R.layout.layout_bottommenu_softkeyboard);
  }
}
