package com.server.cn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrarex.core.log.L;
import com.welrarex.core.util.DateUtil;

public class ScreenOffReceiver extends BroadcastReceiver {
    private final String TAG = "ScreenOffReceiver";
    /**
     * Static so that MyService.power can read it. It stays 0 until the first broadcast arrives.
     */
    public static long screenOffLastTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast overwrites the time, so only the latest event counts.
        screenOffLastTime = System.currentTimeMillis();
        L.i(TAG, "息屏 "+ DateUtil.getNowTime() + " screenOffLastTime=" + screenOffLastTime);
    }
}
