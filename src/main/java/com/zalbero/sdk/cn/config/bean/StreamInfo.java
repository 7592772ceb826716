package com.zalbero.sdk.cn.config.bean;

import java.io.Serializable;

/**
 * Address and authentication of the stream; connectType is an int (RayConfig.connectType).
 */
public class StreamInfo implements Serializable {
    private String ip;
    private int port;
    private String auth;
    private int connectType;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int isConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }
}
