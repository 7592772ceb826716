/*
 * Callback that receives a new keyboard height together with an orientation value.
 */
package com.ray.customkey.utils;

/**
 * 键盘高度观察者
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
