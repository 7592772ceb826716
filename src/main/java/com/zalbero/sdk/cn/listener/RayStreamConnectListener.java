package com.zalbero.sdk.cn.listener;

/**
 * Callbacks for the stream connection lifecycle.
 */
public interface RayStreamConnectListener {
    /**
     * 连接结果
     * @param successed true 连接成功   false 连接失败
     * @param state 连接状态码
     */
    public void connected(boolean successed, int state);

    /**
     * 开始重连
     */
    public void reConnection();


    /**
     * 登录在其他设备上
     */
    public void loginOtherDevices();
}
