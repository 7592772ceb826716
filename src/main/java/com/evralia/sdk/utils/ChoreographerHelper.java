/*
 * Logs the main thread's frame rate by counting Choreographer frame callbacks over windows of
 * about one second. start sets the shared flag, logs the display refresh rate and posts a callback
 * that posts itself again on every frame. stop clears the flag, so the next callback returns
 * without posting again and the chain ends.
 */
package com.evralia.sdk.utils;

import android.view.Choreographer;
import android.view.WindowManager;

import com.evralia.sdk.MApp;
import com.welrarex.core.log.L;

/**
 * 帧率打印工具类.
 */
public class ChoreographerHelper {

    public static final String TAG = "ChoreographerHelper";

    /**
     * Shared on/off switch that each frame callback reads first.
     */
    public static boolean sIsEnabled;

    /**
     * 开始帧率打印.
     */
    public static void start() {
        sIsEnabled = true;
        final float refreshRate = MApp.mContext
                .getSystemService(WindowManager.class)
                .getDefaultDisplay()
                .getRefreshRate();
        L.i(TAG, "start refreshRate", refreshRate);
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            long mLastFrameTimeNanos = 0;
            int mFrameCount = 0;

            @Override
            public void doFrame(long frameTimeNanos) {
                if (!sIsEnabled) {
                    return;
                }
                // The first frame only records a baseline timestamp, so counting starts from the
                // second frame.
                if (mLastFrameTimeNanos == 0) {
                    mLastFrameTimeNanos = frameTimeNanos;
                    // 初始化时间戳
                    Choreographer.getInstance().postFrameCallback(this);
                    return;
                }
                long duration = frameTimeNanos - mLastFrameTimeNanos;
                // 距上次重置时间戳的耗时
                mFrameCount++;
                // Converts nanoseconds to milliseconds. With frames 16.7 ms apart, the window
                // closes at the first frame where the elapsed time reaches 1000 ms, and about 60
                // frames are counted.
                if (duration / 1000_000 >= 1000) {
                    //每一秒的帧，包含当前这一帧
                    if (mFrameCount > 5) {
                        L.i(TAG, "frame count", mFrameCount);
                    }
                    mFrameCount = 0;
                    mLastFrameTimeNanos = frameTimeNanos;// 重置时间戳
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    public static void stop() {
        sIsEnabled = false;
    }

}
