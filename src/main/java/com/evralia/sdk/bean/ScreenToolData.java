/*
 * Defines the twelve screen-tool ids 0 to 11 and describes one tool by icon id, title id, one of
 * those ids and a check state.
 */
package com.evralia.sdk.bean;

public class ScreenToolData {

    public static final int ID_DISCONNECT = 0;

    public static final int ID_KEYBOARD = 1;

    public static final int ID_NETWORK = 2;

    public static final int ID_VIRTUAL_MOUSE = 3;

    public static final int ID_COPY = 4;

    public static final int ID_PASTE = 5;

    public static final int ID_REBOOT = 6;

    public static final int ID_SOUND = 7;

    public static final int ID_LOCK = 8;

    public static final int ID_MOUSE = 9;

    public static final int ID_ROLLER = 10;

    public static final int ID_SHORTCUTS = 11;

    public int mIconId;

    public int mTitleId;

    public int mId;

    public boolean mIsCheck;

    /**
     * Unlike MenuItemData, the icon id comes before the title id; both are ints, so swapped
     * arguments still compile. mIsCheck stays false in this form.
     */
    public ScreenToolData(int iconId, int titleId, int id) {
        mIconId = iconId;
        mTitleId = titleId;
        mId = id;
    }

    public ScreenToolData(int iconId, int titleId, int id, boolean isCheck) {
        mIconId = iconId;
        mTitleId = titleId;
        mId = id;
        mIsCheck = isCheck;
    }
}
