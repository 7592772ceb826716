/*
 * Integer keys that name event-bus messages; senders and receivers match on the value, so each
 * value, not the constant's name, identifies an event.
 */
package com.evralia.sdk.event;

public class EvraliaEventBusKey {

    public static final int ANDROID_TO_FLUTTER_COMMON = -855639274;

    /**
     * Shares its value with ANDROID_TO_FLUTTER_COMMON, so a receiver matching one of them also
     * matches events sent with the other.
     */
    public static final int ENTERPRISE_PUBLIC_CHECK_PERMISSION = -855639274;

    //////////////////////////////google pay//////////////////////////////////////
    public static final int CREATE_GOOGLE_SUBSCRIPTION = -855639278;
    public static final int GOOGLE_PAY_SUCCESS = -855639276;
    public static final int GOOGLE_PAY_RESTORE_PURCHASE = -855639275;

    public static final int SCREEN_SHOT = -285212711;

    public static final int EVRALIA_RESET_MOUSE = -855638097;
    public static final int EVRALIA_STOP_MOUSE = -855638102;
    //分辨率切换
    public static final int EVRALIA_SWITCH_SCREEN = -855638081;
    public static final int PRXOY_RESET_GATEWAY_PORT = -570425345;


    /*如果web页面可以开桌面则关闭webview*/
    public static final int NEED_CLOSE_WEBVIEW = -855639314;
    public static final int EVRALIA_DESKACTIVITY_FINISH = -855638065;
    public static final int EVRALIA_DESKACTIVITY_CLOSE_DIALOG = -855639316;

    public static final int EVRALIA_CLOSE_THREED_MOUSE = -855639382;
    public static final int EVRALIA_CLOSE_THREED_MOUSE_SCROLLBAR = -855639380;
    public static final int EVRALIA_CLOSE_THREED_MOUSE_RESETLOCATION = -855639379;
    public static final int EVRALIA_ANDROID_GO_LOW_POWER = -855639279;

    public static final int EVRALIA_OPEN_PRIVATE_MODE_RESPONSE_EVENT = -855639340;

    public static final int FLUTTER_DISCONNECT = -855638049;

    public static final int EVRALIA_ALERT_CONNECTCOUNT_LIMITED = -855639345;
}
