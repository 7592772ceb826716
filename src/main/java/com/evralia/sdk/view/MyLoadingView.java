/*
 * Shows a progress bar while loading and animates it from a background thread. startLoading calls
 * showThirdStart, which stops any earlier run, resets progress to 0 and starts a thread that
 * raises the progress by one every MIN_SHOW_TIME milliseconds until it reaches MAX_PROGRESS. Each
 * step goes through postProgress, which records the value and posts the bar update to the UI
 * thread. loadingFinish fills the bar and calls onDestory, which clears the run flag so the loop
 * ends.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MyLoadingView extends BaseLoadingView {
    private ProgressBar progressBar;
    /**
     * Volatile because the animation thread increments it while UI-thread calls reset it through
     * postProgress.
     */
    private volatile int mProgress = 0;

    /**
     * These are static, so the step count, step interval and run flag are shared by every instance
     * of this view, and stopping one instance's animation clears the flag for all of them.
     */
    private static int MAX_PROGRESS = 100;
    private static final int MIN_DEFAULT_SHOW_TIME = 200;
    private static int MIN_SHOW_TIME = MIN_DEFAULT_SHOW_TIME;
    private static boolean SHOW_PROGRESSBAR = true;

    public MyLoadingView(Context context) {
        super(context);
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(com.evralia.sdk.R.layout.view_myloading, this);
        progressBar = findViewById(com.evralia.sdk.R.id.evralia_myload_progress);
    }

    @Override
    public void startLoading(FrameLayout rootLayout) {
        super.startLoading(rootLayout);
        showThirdStart();
    }

    private Runnable mFirstDelayedShow = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                while (mProgress < MAX_PROGRESS && SHOW_PROGRESSBAR) {
                    postProgress(++mProgress);
                    SystemClock.sleep(MIN_SHOW_TIME);
                }
            }
        }
    };

    /**
     * Stores the value in mProgress so the loop continues from it. The bar update is posted
     * because this is called from the animation thread, and Android views must be changed on the
     * UI thread. Any exception from setProgress is swallowed.
     */
    public synchronized void postProgress(final int progress) {
        mProgress = progress;
        this.post(new Runnable() {
            @Override
            public void run() {
                try {
                    progressBar.setProgress(progress);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void loadingFinish() {
        // Sets the bar to full before onDestory stops the loop, so it ends at 100 even if the
        // thread had not got there.
        progressBar.setProgress(100);
        onDestory();
        super.loadingFinish();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private Thread mShowThread;
    private Runnable mThirdDelayedShow = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                while (mProgress < MAX_PROGRESS && SHOW_PROGRESSBAR) {
                    postProgress(++mProgress);
                    SystemClock.sleep(MIN_SHOW_TIME);
                }
            }
        }
    };

    /**
     * showThirdStart overwrites this interval with 30 ms, so a value set here lasts only until
     * loading starts again.
     */
    public void setDurition(int durition) {
        MIN_SHOW_TIME = durition;
    }

    public synchronized void onDestory() {
        // Clearing the flag ends the loop at its next check. Setting mShowThread to null lets
        // showThirdStart create a fresh thread.
        SHOW_PROGRESSBAR = false;
        this.removeCallbacks(mThirdDelayedShow);
        if (mShowThread != null) {
            mShowThread.interrupt();
            mShowThread = null;
        }
    }

    //重新开始加载进度条动画
    public synchronized void showThirdStart() {
        // Stops any earlier run first. At 30 ms per step, the 100 steps from 0 take about 3
        // seconds.
        onDestory();
        MIN_SHOW_TIME = 30;
        postProgress(0);
        // Set after onDestory cleared it and before the thread starts, because the loop exits at
        // once while the flag is false.
        SHOW_PROGRESSBAR = true;
        if (mShowThread == null) {
            mShowThread = new Thread(mThirdDelayedShow);
        }
        mShowThread.start();
    }

}
