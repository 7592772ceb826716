/*
 * Receives connection outcomes: QdpBigger.connectStateCallback reports success, reconnecting, and
 * failure with the code from getFailReason.
 */
package com.module.qjdesktop.nvstream.jni;

import android.graphics.Bitmap;

public interface NvConnectionListener {

    void reConnectioning();

    void loginOtherDevices();

    //连接成功数据流
    void connectionSuccess();

    //表示操作异常，需要弹窗提示用户
    void connectionFail(String message, int errtype);

    void getMouseBitmap(Bitmap bitmap, int w, int h, boolean bShow, boolean bSimpleMouse, boolean bInver);
}
