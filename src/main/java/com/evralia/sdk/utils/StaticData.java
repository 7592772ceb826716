/*
 * Global mutable state: setting key strings, membership tier codes and flags for the current
 * user's tier. The key and flag fields are plain static and not final, so any code can reassign
 * them. isEnterpriseOfficeUser combines a tier flag with EvraliaConfig's enterprise switches.
 */
package com.evralia.sdk.utils;

import com.evralia.sdk.config.EvraliaConfig;

//存放静态数据
public class StaticData {

    /**
     * String keys; most use the evralia_desktop_ prefix, but the hotkey settings key is the
     * readable text "Hotkey Settings".
     */
    public static String EVRALIA_DESKTOP_BIT_VALUE = "evralia_desktop_bit_value";
    public static String EVRALIA_DESKTOP_BIT_VALUE_ISDIY = "evralia_desktop_bit_value_isdiy";
    public static String EVRALIA_DESKTOP_CAD = "evralia_desktop_cad";
    public static String EVRALIA_DESKTOP_CLOSESCREEN = "evralia_desktop_closescreen";
    public static String EVRALIA_DESKTOP_RESTART = "evralia_desktop_restart";
    public static String EVRALIA_DESKTOP_STOPLINK = "evralia_desktop_stoplink";
    public static String EVRALIA_DESKTOP_STOPREMOTE = "evralia_desktop_stopremote";
    public static String EVRALIA_DESKTOP_WORKMANAGER = "evralia_desktop_workmanager";
    public static String EVRALIA_DESKTOP_CUSTOMIZE_VALUE = "evralia_desktop_customize_value";
    public static String EVRALIA_DESKTOP_SHORTCUT_KEY_SETTINGS = "Hotkey Settings";
    public static String EVRALIA_DESKTOP_MOUSE_SCALEVALUE = "evralia_desktop_mouse_scalevalue";
    public static String EVRALIA_DESKTOP_KEYBOARD_INDEX = "evralia_desktop_keyboard_index";
    public static String EVRALIA_DESKTOP_SOUND_STATE = "evralia_desktop_sound_state";
    public static String EVRALIA_DESKTOP_ISTOUCH = "evralia_desktop_istouch";
    public static String shortCutKeyStr = "";
    public static boolean hasDGC;

    /**
     * Tier codes run from 0 to 3, with the free tier as 0.
     */
    public static final int MEMBER_TYPE_FREE = 0;
    public static final int MEMBER_TYPE_PRO = 1;
    public static final int MEMBER_TYPE_OFFICE_PROFESSIONAL = 2;
    public static final int MEMBER_TYPE_INDUSTRY_PERFORMANCE = 3;

    /**
     * Each flag is set on its own, so more than one may be true at once; nothing here ties them to
     * the tier codes.
     */
    public static boolean isProUser;              //是否是pro用户 只有个人用户有效
    public static boolean isOfficeProfessionalMember;         //是否是办公专业版
    public static boolean isIndustryPerformanceMember;        //是否是行业高性能版
    /**
     * The only flag that starts true; the other flags default to false.
     */
    public static boolean isPrivacyModeSupported=true;    //是否支持隐私模式


    public static boolean isEnterpriseOfficeUser() {
        // True only when an enterprise switch (either one) is set and the office professional flag
        // is set. With both switches false it returns false even if the flag is true.
        return (EvraliaConfig.sIsEnterprise || EvraliaConfig.sIsAvicaEnterprise) && StaticData.isOfficeProfessionalMember;
    }
}
