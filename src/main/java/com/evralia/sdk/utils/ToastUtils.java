/*
 * Shows toasts through ToastUtil with MApp.mContext; the int overload first resolves a string
 * resource through ResUtil.
 */
package com.evralia.sdk.utils;

import com.evralia.sdk.MApp;
import com.welrarex.core.views.util.ToastUtil;

public class ToastUtils {


    public static void showToast(int content) {
        showToast(ResUtil.getString(content));
    }

    public static void showToast(String content) {
        ToastUtil.showToast(MApp.mContext, content);
    }
}
