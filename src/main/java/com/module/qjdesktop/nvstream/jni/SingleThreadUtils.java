/*
 * Lazily creates one shared instance that wraps a single-thread executor, so every runnable
 * submitted through it runs on the same background thread, one at a time, in the order submitted.
 */
package com.module.qjdesktop.nvstream.jni;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadUtils {
    public static final String TAG = "SingleThreadUtils";
    private final ExecutorService mSingleExecutorService;
    private static SingleThreadUtils sSingleThreadUtils;

    private SingleThreadUtils() {
        mSingleExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static SingleThreadUtils get() {
        if (sSingleThreadUtils == null) {
            sSingleThreadUtils = new SingleThreadUtils();
        }
        return sSingleThreadUtils;
    }

    public void submit(Runnable runnable) {
        if (mSingleExecutorService == null) {
            return;
        }
        mSingleExecutorService.submit(runnable);
    }
}
