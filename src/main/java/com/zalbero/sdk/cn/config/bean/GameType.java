package com.zalbero.sdk.cn.config.bean;

import com.zalbero.sdk.cn.config.ServerType;

import java.io.Serializable;

/**
 * Kind of remote host of a session.
 */
public class GameType implements Serializable {
    private ServerType serverType;
    private boolean androidIsDesktop;

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public boolean isAndroidIsDesktop() {
        return androidIsDesktop;
    }

    public void setAndroidIsDesktop(boolean androidIsDesktop) {
        this.androidIsDesktop = androidIsDesktop;
    }
}
