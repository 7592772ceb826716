/*
 * Inflates a warning layout with disconnect and ignore buttons and shows a countdown on the ignore
 * button. Callers attach listeners and a Callback, call start to begin ticking, then stop to
 * cancel; both share the timer and count fields.
 */
package com.server.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrarex.core.views.custom.BaseView;
import com.server.cn.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc  : 预警布局弹框
 * </pre>
 */
public class WarningView extends BaseView {

    private TextView tvIgnore;
    private Timer timer;
    private String ignoreText;
    /**
     * Seconds left, reset to 10 by start; it keeps going below zero until stop is called.
     */
    private int count = 10;
    private Callback callback;


    public WarningView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_warning, this);
        tvIgnore = findViewById(R.id.tvIgnore);
        ignoreText = getResources().getString(R.string.evralia_danger_window_ignore);
    }


    public void setOnDisconnectListener(View.OnClickListener listener) {
        findViewById(R.id.tvDisconnect).setOnClickListener(listener);
    }

    public void setOnIgnoreListener(View.OnClickListener listener) {
        tvIgnore.setOnClickListener(listener);
    }

    /**
     * Starts a once-per-second countdown from 10 on the ignore button; once it
     * reaches zero the callback is notified on every further tick.
     */
    public void start() {
        count = 10;
        timer = new Timer();
        // Delay 0 makes the first tick run at once, then one tick every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's background thread, so the text change is posted to
                // the view's thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        tvIgnore.setText(ignoreText + "("  + count + "秒)");
                    }
                });
                // This call runs on the timer thread and first fires on the eleventh tick, about
                // ten seconds after start.
                if (count <= 0 && callback != null) {
                    callback.onEnd();
                }
                count--;
            }
        }, 0, 1000L);
    }

    /**
     * Does nothing before start or when called twice, since timer is null then.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public interface Callback {
        void onEnd();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
