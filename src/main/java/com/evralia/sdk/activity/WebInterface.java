/*
 * Bridge whose annotated method page JavaScript calls with a boolean result.
 */
package com.evralia.sdk.activity;

import android.webkit.JavascriptInterface;

public class WebInterface {

    /**
     * 用于人脸验证结果的回调
     */
    @JavascriptInterface
    public void faceVerifyResult(boolean result) {

    }
}
