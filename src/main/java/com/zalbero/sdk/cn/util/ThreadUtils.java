package com.zalbero.sdk.cn.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers.
 */
public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs r on the main thread, after what is already queued there. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
