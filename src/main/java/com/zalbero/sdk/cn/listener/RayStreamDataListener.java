/*
 * Callbacks that deliver data received from the cloud machine: custom messages, clipboard text,
 * URL messages and screenshots.
 */
package com.zalbero.sdk.cn.listener;

import android.graphics.Bitmap;

public interface RayStreamDataListener {

    /**
     * 接收自定义消息云机返回的自定义消息
     */
    public void receiveUserCustomerMessage(byte[] message, int realLength);

    /**
     * 接收剪切板内容
     */
    public void receiveClipBoard(String content);

    /**
     * 接收URL信息通道
     */
    public void receiveUrlMessage(byte[] urlMessage, int realLength);

    /**
     * Receives a captured screen image as a Bitmap.
     */
    public void receiveScreenShot(Bitmap bitmap);
}
