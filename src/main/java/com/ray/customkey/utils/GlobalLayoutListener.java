package com.ray.customkey.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible frame of root's window on every layout and tells the listener when the soft
 * keyboard shows, hides or changes height. The 4th value given to onChange is the bottom of the
 * visible frame (the root's height minus the keyboard while it shows).
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mRoot;
    private final OnKeyboardChangedListener mListener;
    private final Rect mRect = new Rect();
    private boolean mIsShow;
    private int mKeyboardHeight = -1;
    private int mVisibleBottom = -1;

    public GlobalLayoutListener(View root, OnKeyboardChangedListener listener) {
        mRoot = root;
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        mRoot.getWindowVisibleDisplayFrame(mRect);
        int screenHeight = mRoot.getRootView().getHeight();
        int keyboardHeight = screenHeight - mRect.bottom;
        // A difference below a quarter of the screen is a navigation or status bar, not a keyboard.
        boolean isShow = keyboardHeight > screenHeight / 4;
        if (!isShow) {
            keyboardHeight = 0;
        }
        if (isShow == mIsShow && keyboardHeight == mKeyboardHeight && mRect.bottom == mVisibleBottom) {
            return;
        }
        mIsShow = isShow;
        mKeyboardHeight = keyboardHeight;
        mVisibleBottom = mRect.bottom;
        mListener.onChange(isShow, keyboardHeight, mRect.height(), mRect.bottom);
    }
}
