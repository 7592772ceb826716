/*
 * Queries and changes the soft keyboard state for an activity or a view. The two visibility checks
 * read the decor view's visible display frame into one shared Rect, which each call overwrites.
 * The toggle and hide calls share an InputMethodManager that is fetched lazily from the first
 * context passed in.
 */
package com.ray.customkey.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕软键盘管理
 */
public class SoftKeyBoardUtil {
    public static final String TAG = "SoftKeyBoardUtil";
    private static final Rect rect = new Rect();


    public static boolean isOpen(Activity context) {
        int screenHeight = context.getWindow().getDecorView().getHeight();

        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // For a 2400-pixel decor view whose visible frame ends at 1500, the gap of 900 makes this
        // true; equal values give false.
        boolean isOpen = (screenHeight - rect.bottom) != 0; //界面高度和实际高度不同，说明小键盘打开
        return isOpen;
    }

    /**
     * 获取键盘高度
     *
     * @param context 上下文
     */
    public static int getKeyboardHeight(Activity context) {
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Returns the bottom coordinate of the visible frame itself, not a difference from the
        // decor height.
        return rect.bottom;
    }

    private static InputMethodManager imm;

    /**
     * 切换显示状态
     */
    public static void toggleKeyboard(final Context context) {
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(final Context context, View view) {
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
