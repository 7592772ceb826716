/*
 * Watches the main thread for slow message dispatches. A Printer on the main Looper posts a
 * delayed stack-dump task to a private background thread when each message starts, and cancels it
 * when the message finishes. If a message runs longer than 200 ms, the task fires, schedules
 * itself again, and logs the main thread's current stack with a running count. A stall of about
 * 600 ms therefore logs counts 1, 2 and 3. Monitoring only begins after init is called on the
 * singleton.
 */
package com.evralia.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

public class BlockMonitor {
    /**
     * Delay in milliseconds before a dispatch counts as blocked, and also the gap between repeated
     * dumps while the block lasts.
     */
    private static final long TIME_BLOCK = 200;
    private static final BlockMonitor S_INSTANCE = new BlockMonitor();
    private static final String TAG = "BlockMonitor";
    private final Handler mHandler;
    /**
     * Number of dumps during the current dispatch; the task increments it on the monitor thread
     * and removeMonitor zeroes it from the main thread.
     */
    private int mCount;
    private final Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before dumping makes dumps repeat every interval until removeMonitor
            // cancels them.
            startMonitor();
            StackTraceElement[] trace = Looper.getMainLooper().getThread().getStackTrace();
            mCount++;
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : trace) {
                stringBuilder.append(stackTraceElement.toString()).append("\n");
            }
            String stringTrace = stringBuilder.toString();
            Log.d(TAG, "mCount= " + mCount + "\n" + stringTrace);
        }
    };

    private BlockMonitor() {
        // A dedicated thread lets the delayed task run while the main thread is stuck.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public void init() {
        // Replaces any logger already set on the main Looper; the Looper prints one line before
        // and one after each dispatched message.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(START)) {
                    BlockMonitor.this.startMonitor();
                }
                if (x.startsWith(END)) {
                    BlockMonitor.this.removeMonitor();
                }
            }
        });
    }


    public static BlockMonitor getInstance() {
        return S_INSTANCE;
    }

    public void startMonitor() {
        mHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        // Cancels the pending dump, so a message that finishes within 200 ms never logs anything.
        mHandler.removeCallbacks(mLogRunnable);
        mCount = 0;
    }
}
