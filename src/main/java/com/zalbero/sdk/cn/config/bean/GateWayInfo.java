package com.zalbero.sdk.cn.config.bean;

import java.io.Serializable;

/**
 * Gateway the stream connects through.
 */
public class GateWayInfo implements Serializable {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
