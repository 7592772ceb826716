/*
 * Static shortcuts for reading strings, dimensions, colors and drawables by resource ID, plus dp
 * and px conversion. Every lookup goes through MApp.getCurrentContext() at call time, so results
 * follow whatever context, and its locale, that call returns. Nothing is cached.
 */
package com.evralia.sdk.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evralia.sdk.MApp;

/**
 * 通过资源ID获取.
 */
public class ResUtil {

    /**
     * 获取字符串.
     *
     * @param strId 字符串ID.
     */
    public static String getString(@StringRes int strId) {
        return getResources().getString(strId);
    }

    /**
     * 获取字符串.
     *
     * @param strId  字符串ID.
     * @param params 字符串参数
     */
    public static String getString(@StringRes int strId, Object... params) {
        // Format arguments follow String.format rules for the resources' locale.
        return getResources().getString(strId, params);
    }

    /**
     * 获取字符串.
     *
     * @param strId 字符串ID.
     * @param param 字符串参数
     */
    public static String getString(@StringRes int strId, int param) {
        // A call with one int argument picks this overload over the varargs one; the int is still
        // formatted the same way.
        return getResources().getString(strId, param);
    }

    /**
     * 获取dimension.
     *
     * @param dimensionId dimensionId.
     */
    public static int getDimension(@DimenRes int dimensionId) {
        // The cast drops the fraction of the pixel size, so 10.7 px becomes 10.
        int dimension = (int) getResources().getDimension(dimensionId);
        return dimension;
    }

    /**
     * 获取Color.
     *
     * @param colorResId colorResId.
     */
    public static int getColor(@ColorRes int colorResId) {
        // ContextCompat resolves the color against the current context's theme where the platform
        // supports it.
        return ContextCompat.getColor(MApp.getCurrentContext(), colorResId);
    }

    /**
     * 获取Drawable.
     *
     * @param drawableResId drawableResId.
     */
    public static Drawable getDrawable(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(MApp.getCurrentContext(), drawableResId);
    }

    /**
     * 获取Resources.
     */
    public static Resources getResources() {
        return MApp.getCurrentContext().getResources();
    }


    // dp 转 px
    public static int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    // px 转 dp
    public static int px2dip(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        // Same rounding: 28 px at density 2.75 is about 10.18, plus 0.5 truncates to 10 dp.
        return (int) (px / scale + 0.5f);
    }

}
