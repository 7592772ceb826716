/*
 * Maps this package's layout resources to their binding classes for the data binding framework. A
 * layout resource id is first turned into a small case number through a static table. The root
 * view's tag is then checked against the one tag string accepted for that layout, and only then is
 * the matching binding built; a missing or wrong tag throws. Reverse lookups turn a tag string
 * back into a layout id and a numeric binding-variable id into its name, each from a table held in
 * a nested class. Layouts and ids this mapper does not know give null or 0, and two further
 * mappers are listed as dependencies.
 */
package com.evralia.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evralia.sdk.databinding.ActivityDesktopBindingImpl;
import com.evralia.sdk.databinding.ActivityGooglePaySuccessBindingImpl;
import com.evralia.sdk.databinding.ActivityGoogleSubscriptionBindingImpl;
import com.evralia.sdk.databinding.ActivityShortcutKeySettingsBindingImpl;
import com.evralia.sdk.databinding.ActivityShortcutsAddBindingImpl;
import com.evralia.sdk.databinding.DialogSingleConfirmBindingImpl;
import com.evralia.sdk.databinding.DialogTowBtnBindingImpl;
import com.evralia.sdk.databinding.FrameBitDiySetProtraitBindingImpl;
import com.evralia.sdk.databinding.LayoutBottommenuSoftkeyboardBindingImpl;
import com.evralia.sdk.databinding.LayoutChangeModeTipsBindingImpl;
import com.evralia.sdk.databinding.LayoutChangeModeTipsHorizontalBindingImpl;
import com.evralia.sdk.databinding.LayoutConnectModeBindingImpl;
import com.evralia.sdk.databinding.LayoutControlModeBindingImpl;
import com.evralia.sdk.databinding.LayoutCustomQualityBindingImpl;
import com.evralia.sdk.databinding.LayoutFrameSettingBindingImpl;
import com.evralia.sdk.databinding.LayoutGameSettingBindingImpl;
import com.evralia.sdk.databinding.LayoutGoogleLoadingBindingImpl;
import com.evralia.sdk.databinding.LayoutGuideOperationBindingImpl;
import com.evralia.sdk.databinding.LayoutMultiTouchViewBindingImpl;
import com.evralia.sdk.databinding.LayoutOnScreenToolsBindingImpl;
import com.evralia.sdk.databinding.LayoutProTipBindingImpl;
import com.evralia.sdk.databinding.LayoutQualitySettingBindingImpl;
import com.evralia.sdk.databinding.LayoutScreenSwitchBindingImpl;
import com.evralia.sdk.databinding.LayoutScreenToolLayoutBindingImpl;
import com.evralia.sdk.databinding.LayoutShortcutsBindingImpl;
import com.evralia.sdk.databinding.LayoutVirtualBigMouseBindingImpl;
import com.evralia.sdk.databinding.ViewCustomShortcutsBarBindingImpl;
import com.evralia.sdk.databinding.ViewMouseButtonBindingImpl;
import com.evralia.sdk.databinding.ViewMyFloatMenuPadBindingImpl;
import com.evralia.sdk.databinding.ViewVirtualLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled once during class
 * initialization and never written afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers for the switch run from 1 to 30 without gaps. They must stay positive, because 0
   * is what the lookup returns for an unknown layout id. Each must also be distinct, since
   * duplicate case labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYDESKTOP = 1;

  private static final int LAYOUT_ACTIVITYGOOGLEPAYSUCCESS = 2;

  private static final int LAYOUT_ACTIVITYGOOGLESUBSCRIPTION = 3;

  private static final int LAYOUT_ACTIVITYSHORTCUTKEYSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYSHORTCUTSADD = 5;

  private static final int LAYOUT_DIALOGSINGLECONFIRM = 6;

  private static final int LAYOUT_DIALOGTOWBTN = 7;

  private static final int LAYOUT_FRAMEBITDIYSETPROTRAIT = 8;

  private static final int LAYOUT_LAYOUTBOTTOMMENUSOFTKEYBOARD = 9;

  private static final int LAYOUT_LAYOUTCHANGEMODETIPS = 10;

  private static final int LAYOUT_LAYOUTCHANGEMODETIPSHORIZONTAL = 11;

  private static final int LAYOUT_LAYOUTCONNECTMODE = 12;

  private static final int LAYOUT_LAYOUTCONTROLMODE = 13;

  private static final int LAYOUT_LAYOUTCUSTOMQUALITY = 14;

  private static final int LAYOUT_LAYOUTFRAMESETTING = 15;

  private static final int LAYOUT_LAYOUTGAMESETTING = 16;

  private static final int LAYOUT_LAYOUTGOOGLELOADING = 17;

  private static final int LAYOUT_LAYOUTGUIDEOPERATION = 18;

  private static final int LAYOUT_LAYOUTMULTITOUCHVIEW = 19;

  private static final int LAYOUT_LAYOUTONSCREENTOOLS = 20;

  private static final int LAYOUT_LAYOUTPROTIP = 21;

  private static final int LAYOUT_LAYOUTQUALITYSETTING = 22;

  private static final int LAYOUT_LAYOUTSCREENSWITCH = 23;

  private static final int LAYOUT_LAYOUTSCREENTOOLLAYOUT = 24;

  private static final int LAYOUT_LAYOUTSHORTCUTS = 25;

  private static final int LAYOUT_LAYOUTVIRTUALBIGMOUSE = 26;

  private static final int LAYOUT_VIEWCUSTOMSHORTCUTSBAR = 27;

  private static final int LAYOUT_VIEWMOUSEBUTTON = 28;

  private static final int LAYOUT_VIEWMYFLOATMENUPAD = 29;

  private static final int LAYOUT_VIEWVIRTUALLAYOUT = 30;

  /**
   * Keys are R.layout resource ids and values are the case numbers above. The capacity of 30
   * equals the number of entries; adding more only makes the array grow. The field is declared
   * before the static block, so it already exists when that block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each layout needs three things that all name the same layout: one entry here, a case in
    // getDataBinder, and a tag in InnerLayoutIdLookup. If the entry here is missing, getDataBinder
    // returns null for that layout even when its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.activity_desktop, LAYOUT_ACTIVITYDESKTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.activity_google_pay_success, LAYOUT_ACTIVITYGOOGLEPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.activity_google_subscription, LAYOUT_ACTIVITYGOOGLESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.activity_shortcut_key_settings, LAYOUT_ACTIVITYSHORTCUTKEYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.activity_shortcuts_add, LAYOUT_ACTIVITYSHORTCUTSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.dialog_single_confirm, LAYOUT_DIALOGSINGLECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.dialog_tow_btn, LAYOUT_DIALOGTOWBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.frame_bit_diy_set_protrait, LAYOUT_FRAMEBITDIYSETPROTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_bottommenu_softkeyboard, LAYOUT_LAYOUTBOTTOMMENUSOFTKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_change_mode_tips, LAYOUT_LAYOUTCHANGEMODETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_change_mode_tips_horizontal, LAYOUT_LAYOUTCHANGEMODETIPSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_connect_mode, LAYOUT_LAYOUTCONNECTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_control_mode, LAYOUT_LAYOUTCONTROLMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_custom_quality, LAYOUT_LAYOUTCUSTOMQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_frame_setting, LAYOUT_LAYOUTFRAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_game_setting, LAYOUT_LAYOUTGAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_google_loading, LAYOUT_LAYOUTGOOGLELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_guide_operation, LAYOUT_LAYOUTGUIDEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_multi_touch_view, LAYOUT_LAYOUTMULTITOUCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_on_screen_tools, LAYOUT_LAYOUTONSCREENTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_pro_tip, LAYOUT_LAYOUTPROTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_quality_setting, LAYOUT_LAYOUTQUALITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_screen_switch, LAYOUT_LAYOUTSCREENSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_screen_tool_layout, LAYOUT_LAYOUTSCREENTOOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_shortcuts, LAYOUT_LAYOUTSHORTCUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.layout_virtual_big_mouse, LAYOUT_LAYOUTVIRTUALBIGMOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.view_custom_shortcuts_bar, LAYOUT_VIEWCUSTOMSHORTCUTSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.view_mouse_button, LAYOUT_VIEWMOUSEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.view_my_float_menu_pad, LAYOUT_VIEWMYFLOATMENUPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evralia.sdk.R.layout.view_virtual_layout, LAYOUT_VIEWVIRTUALLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root. Example: for R.layout.dialog_single_confirm the
   * lookup gives 6 and the case LAYOUT_DIALOGSINGLECONFIRM is taken. A root tagged
   * "layout/dialog_single_confirm_0" then yields a new DialogSingleConfirmBindingImpl, while any
   * other non-null tag throws IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so a layout id from another module or an
    // unrelated resource maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip all tag checks and fall through to return null, leaving the view
    // untouched.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so untagged views of unrelated layouts
      // never cause a throw.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before the switch, which keeps it
      // apart from the IllegalArgumentException a wrong tag gets.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. Only a positive number with no case could
      // leave the switch, and the table above holds none, since each of its values 1 to 30 has a
      // case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDESKTOP: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast; a non-String tag never equals the literal and reaches the throw below.
          if ("layout/activity_desktop_0".equals(tag)) {
            return new ActivityDesktopBindingImpl(component, view);
          }
          // The message carries the received tag, so a root whose tag belongs to some other layout
          // can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_desktop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLEPAYSUCCESS: {
          if ("layout/activity_google_pay_success_0".equals(tag)) {
            return new ActivityGooglePaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLESUBSCRIPTION: {
          if ("layout/activity_google_subscription_0".equals(tag)) {
            return new ActivityGoogleSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTCUTKEYSETTINGS: {
          if ("layout/activity_shortcut_key_settings_0".equals(tag)) {
            return new ActivityShortcutKeySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shortcut_key_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTCUTSADD: {
          if ("layout/activity_shortcuts_add_0".equals(tag)) {
            return new ActivityShortcutsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shortcuts_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLECONFIRM: {
          if ("layout/dialog_single_confirm_0".equals(tag)) {
            return new DialogSingleConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOWBTN: {
          if ("layout/dialog_tow_btn_0".equals(tag)) {
            return new DialogTowBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tow_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEBITDIYSETPROTRAIT: {
          if ("layout/frame_bit_diy_set_protrait_0".equals(tag)) {
            return new FrameBitDiySetProtraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_bit_diy_set_protrait is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMMENUSOFTKEYBOARD: {
          if ("layout/layout_bottommenu_softkeyboard_0".equals(tag)) {
            return new LayoutBottommenuSoftkeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottommenu_softkeyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGEMODETIPS: {
          if ("layout/layout_change_mode_tips_0".equals(tag)) {
            return new LayoutChangeModeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_mode_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGEMODETIPSHORIZONTAL: {
          if ("layout/layout_change_mode_tips_horizontal_0".equals(tag)) {
            return new LayoutChangeModeTipsHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_mode_tips_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONNECTMODE: {
          if ("layout/layout_connect_mode_0".equals(tag)) {
            return new LayoutConnectModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTROLMODE: {
          if ("layout/layout_control_mode_0".equals(tag)) {
            return new LayoutControlModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_control_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMQUALITY: {
          if ("layout/layout_custom_quality_0".equals(tag)) {
            return new LayoutCustomQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAMESETTING: {
          if ("layout/layout_frame_setting_0".equals(tag)) {
            return new LayoutFrameSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_frame_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMESETTING: {
          if ("layout/layout_game_setting_0".equals(tag)) {
            return new LayoutGameSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOGLELOADING: {
          if ("layout/layout_google_loading_0".equals(tag)) {
            return new LayoutGoogleLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUIDEOPERATION: {
          if ("layout/layout_guide_operation_0".equals(tag)) {
            return new LayoutGuideOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_guide_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTITOUCHVIEW: {
          if ("layout/layout_multi_touch_view_0".equals(tag)) {
            return new LayoutMultiTouchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_touch_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONSCREENTOOLS: {
          if ("layout/layout_on_screen_tools_0".equals(tag)) {
            return new LayoutOnScreenToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_on_screen_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROTIP: {
          if ("layout/layout_pro_tip_0".equals(tag)) {
            return new LayoutProTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pro_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUALITYSETTING: {
          if ("layout/layout_quality_setting_0".equals(tag)) {
            return new LayoutQualitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_quality_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCREENSWITCH: {
          if ("layout/layout_screen_switch_0".equals(tag)) {
            return new LayoutScreenSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCREENTOOLLAYOUT: {
          if ("layout/layout_screen_tool_layout_0".equals(tag)) {
            return new LayoutScreenToolLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_tool_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHORTCUTS: {
          if ("layout/layout_shortcuts_0".equals(tag)) {
            return new LayoutShortcutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shortcuts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIRTUALBIGMOUSE: {
          if ("layout/layout_virtual_big_mouse_0".equals(tag)) {
            return new LayoutVirtualBigMouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_virtual_big_mouse is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMSHORTCUTSBAR: {
          if ("layout/view_custom_shortcuts_bar_0".equals(tag)) {
            return new ViewCustomShortcutsBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_shortcuts_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOUSEBUTTON: {
          if ("layout/view_mouse_button_0".equals(tag)) {
            return new ViewMouseButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mouse_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYFLOATMENUPAD: {
          if ("layout/view_my_float_menu_pad_0".equals(tag)) {
            return new ViewMyFloatMenuPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_float_menu_pad is invalid. Received: " + tag);
        }
        // Last of the 30 cases; a new layout needs its own case here with its own exact tag
        // string.
        case  LAYOUT_VIEWVIRTUALLAYOUT: {
          if ("layout/view_virtual_layout_0".equals(tag)) {
            return new ViewVirtualLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_virtual_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, so the caller gets no binding from this
    // mapper.
    return null;
  }

  /**
   * Variant for a binding built from several root views. For a known layout it only checks that
   * the first view carries a tag and throws if it does not. Every path that does not throw returns
   * null, so no binding is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag string to its R.layout id. Example:
   * "layout/layout_pro_tip_0" gives R.layout.layout_pro_tip, while "layout/layout_pro_tip" without
   * the suffix is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the nested table is touched, so a null tag does not trigger initialization
    // of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, which builds its map once; later
    // calls reuse that same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here. The null check matters because
    // unboxing a null Integer into the int result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name. Example: 5 gives "viewModel", while 6 or any
   * other id absent from the table gives null, since SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the names are built on the first call, when InnerBrLookup is
    // initialized.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers the framework can consult for layouts and ids that this mapper answers
   * with null or 0. Each call builds a new list holding fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library is added first, then a
    // second module's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ray.customkey.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the id-to-name table is built only when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids run from 0 to 5 without gaps. Id 0 is paired with "_all", and the names for ids 1 to 5
      // are in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "controller");
      sKeys.put(3, "stateView");
      sKeys.put(4, "view");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Nested holder for the tag-to-layout table; it is loaded on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 30 entries below. Lookups are exact, case-sensitive string matches, so a tag
     * that differs in case or suffix finds nothing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must be the same string the matching case in getDataBinder compares against. If
      // the two drift apart, getLayoutId and the tag check disagree about the same root view.
      sKeys.put("layout/activity_desktop_0", com.evralia.sdk.R.layout.activity_desktop);
      sKeys.put("layout/activity_google_pay_success_0", com.evralia.sdk.R.layout.activity_google_pay_success);
      sKeys.put("layout/activity_google_subscription_0", com.evralia.sdk.R.layout.activity_google_subscription);
      sKeys.put("layout/activity_shortcut_key_settings_0", com.evralia.sdk.R.layout.activity_shortcut_key_settings);
      sKeys.put("layout/activity_shortcuts_add_0", com.evralia.sdk.R.layout.activity_shortcuts_add);
      sKeys.put("layout/dialog_single_confirm_0", com.evralia.sdk.R.layout.dialog_single_confirm);
      sKeys.put("layout/dialog_tow_btn_0", com.evralia.sdk.R.layout.dialog_tow_btn);
      sKeys.put("layout/frame_bit_diy_set_protrait_0", com.evralia.sdk.R.layout.frame_bit_diy_set_protrait);
      sKeys.put("layout/layout_bottommenu_softkeyboard_0", com.evralia.sdk.R.layout.layout_bottommenu_softkeyboard);
      sKeys.put("layout/layout_change_mode_tips_0", com.evralia.sdk.R.layout.layout_change_mode_tips);
      sKeys.put("layout/layout_change_mode_tips_horizontal_0", com.evralia.sdk.R.layout.layout_change_mode_tips_horizontal);
      sKeys.put("layout/layout_connect_mode_0", com.evralia.sdk.R.layout.layout_connect_mode);
      sKeys.put("layout/layout_control_mode_0", com.evralia.sdk.R.layout.layout_control_mode);
      sKeys.put("layout/layout_custom_quality_0", com.evralia.sdk.R.layout.layout_custom_quality);
      sKeys.put("layout/layout_frame_setting_0", com.evralia.sdk.R.layout.layout_frame_setting);
      sKeys.put("layout/layout_game_setting_0", com.evralia.sdk.R.layout.layout_game_setting);
      sKeys.put("layout/layout_google_loading_0", com.evralia.sdk.R.layout.layout_google_loading);
      sKeys.put("layout/layout_guide_operation_0", com.evralia.sdk.R.layout.layout_guide_operation);
      sKeys.put("layout/layout_multi_touch_view_0", com.evralia.sdk.R.layout.layout_multi_touch_view);
      sKeys.put("layout/layout_on_screen_tools_0", com.evralia.sdk.R.layout.layout_on_screen_tools);
      sKeys.put("layout/layout_pro_tip_0", com.evralia.sdk.R.layout.layout_pro_tip);
      sKeys.put("layout/layout_quality_setting_0", com.evralia.sdk.R.layout.layout_quality_setting);
      sKeys.put("layout/layout_screen_switch_0", com.evralia.sdk.R.layout.layout_screen_switch);
      sKeys.put("layout/layout_screen_tool_layout_0", com.evralia.sdk.R.layout.layout_screen_tool_layout);
      sKeys.put("layout/layout_shortcuts_0", com.evralia.sdk.R.layout.layout_shortcuts);
      sKeys.put("layout/layout_virtual_big_mouse_0", com.evralia.sdk.R.layout.layout_virtual_big_mouse);
      sKeys.put("layout/view_custom_shortcuts_bar_0", com.evralia.sdk.R.layout.view_custom_shortcuts_bar);
      sKeys.put("layout/view_mouse_button_0", com.evralia.sdk.R.layout.view_mouse_button);
      sKeys.put("layout/view_my_float_menu_pad_0", com.evralia.sdk.R.layout.view_my_float_menu_pad);
      sKeys.put("layout/view_virtual_layout_0", com.evralia.sdk.R.layout.view_virtual_layout);
    }
  }
}
