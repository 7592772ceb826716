/*
 * Callback that reports preempter details, mostly as raw byte arrays.
 */
package com.zalbero.sdk.cn.listener;

public interface QingJiaoBussinessListener {
    public void onPreempterInfo(byte[] version, byte[] equipmentMd5, byte[] name, byte[] clientIp, int usedFrp);
}
