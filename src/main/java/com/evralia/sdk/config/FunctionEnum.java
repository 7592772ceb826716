/*
 * Assigns an integer code to each function, such as frame rate, resolution, privacy mode and
 * sound; all eighteen codes are distinct.
 */
package com.evralia.sdk.config;

public class FunctionEnum {
    /**
     * The fields are static but not final, so they can be reassigned at runtime and cannot serve
     * as switch case labels.
     */
    public static int POINTERMODE = 25;

    public static int RESOLUTIONUHD = 11;
    public static int FRAMERATE60 = 6;
    public static int FRAMERATE144 = 7;

    public static int FRAMERATE30 = 17;
    public static int RESOLUTIONFLUIDITY = 10;

    public static int SWITCHSCREENORIENTATION = 23;

    public static int SWITCHSCREEN = 22;
    public static int MOUSE_SPEED = 43;
    public static int PRIVACYMODE = 4;
    public static int TOUCHCONTROLMODE = 24;

    public static int MULTI_FINGER_TOUCH = 45;
    public static int GAME_KEYBOARD = 46;
    public static int RESOLUTIONHD = 18;

    public static int RESOLUTIONCUSTOMBITRATE = 27;
    public static int SHORTCUTOPERATION = 28;
    public static int SOUND = 29;

    public static int MOUSESETTINGS = 26;
}
