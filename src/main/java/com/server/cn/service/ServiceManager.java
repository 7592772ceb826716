package com.server.cn.service;

import com.evralia.sdk.MApp;

/**
 * Hands out the system services the capture side needs; in this app process they come from the application context.
 */
public class ServiceManager {

    private WindowManager windowManager;

    public synchronized WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = new WindowManager(MApp.mContext);
        }
        return windowManager;
    }
}
