/*
 * Pairs a title resource id with an icon id for one shortcut entry.
 */
package com.evralia.sdk.bean;

public class ShortcutsData {
    public int mTitleId;

    public int mIconId;

    public ShortcutsData(int titleId, int iconId) {
        mTitleId = titleId;
        mIconId = iconId;
    }
}
