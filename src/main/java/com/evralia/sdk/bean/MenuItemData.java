/*
 * Describes one menu entry by title, icon and checked-icon ids, an item id, and a check state that
 * isCheck and setCheck read and write.
 */
package com.evralia.sdk.bean;

public class MenuItemData {

    public int mTitleId;

    public int mIconId;

    public int mIconCheckId;

    public int mId;

    public boolean mIsCheck;

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }

    public MenuItemData(int titleId, int iconId, int iconCheckId, int id) {
        mTitleId = titleId;
        mIconId = iconId;
        mIconCheckId = iconCheckId;
        mId = id;
    }

    /**
     * Leaves mIconCheckId and mId at 0 and, like every constructor here, mIsCheck at false.
     */
    public MenuItemData(int titleId, int iconId) {
        mTitleId = titleId;
        mIconId = iconId;
    }

    public MenuItemData(int titleId, int iconId, int id) {
        mTitleId = titleId;
        mIconId = iconId;
        mId = id;
    }
}
