/*
 * Callback with one method, removeItem, which receives a shortcut item as a string.
 */
package com.evralia.sdk.utils;

public interface ShortcutkeyCallBack {
    public void  removeItem(String item);
}
