package com.ray.customkey.utils;

/**
 * 虚拟键盘变化监听
 */
public interface OnKeyboardChangedListener {

    /**
     * 虚拟键盘变化
     *
     * @param mIsShowKeyboard 是否显示键盘
     * @param keyboardHeight  键盘高度
     * @param windowHeight    窗口可见高度
     * @param screenHeight    屏幕高度
     */
    void onChange(boolean mIsShowKeyboard, int keyboardHeight, int windowHeight,int screenHeight);

}
