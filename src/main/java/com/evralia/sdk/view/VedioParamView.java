/*
 * Shows streaming statistics: ping, network speed, frame rate with resolution, decode time,
 * elapsed time and the configured bit value. Updates from other threads go through post, so the
 * text views change on the UI thread. init starts a Timer that refreshes the elapsed time and bit
 * value every second. checkSpeed starts a thread that polls ping and network speed every second.
 * destroy, which also runs on detach, stops both and sets them to null so they can be started
 * again.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.evralia.sdk.R;
import com.welrarex.core.util.DateUtil;
import com.welrarex.core.util.NetSpeedUtil;
import com.welrarex.core.views.custom.BaseView;
import com.welrarex.core.views.sys.MTextView;

import java.util.Timer;
import java.util.TimerTask;

public class VedioParamView extends BaseView {

    public MTextView tvPing;
    public MTextView tvBitrate;
    public MTextView tvInfo2;
    public MTextView tvSpeed;
    public MTextView tvTime;
    private String info1 = "";
    private String info2 = "";
    public MTextView tvSetBit;
    private Timer timer;
    /**
     * Set in init, so elapsed time counts from when the view was initialized.
     */
    private long startGameTime;
    public MTextView tvShowTime;
    public interface Callback {
        void netSpeed(float speed);
    }

    public VedioParamView(Context context) {
        super(context);
    }

    public VedioParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VedioParamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_game_param, this);
        tvPing = findViewById(R.id.tvPing1);
        tvBitrate = findViewById(R.id.tvBitrate);
        tvInfo2 = findViewById(R.id.tvInfo2);
        tvSpeed = findViewById(R.id.tvSpeed);
        tvTime = findViewById(R.id.tvTime);
        tvShowTime = findViewById(R.id.tvShowTime);
        tvSetBit = findViewById(R.id.tvSetBit);
        startGameTime=System.currentTimeMillis();
        setTime();
    }

    private Thread thread;

    public void checkSpeed() {
        // Starts the poller only once. Later calls do nothing while thread is set.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The identity check ends the loop at its next pass once destroy sets thread
                    // to null, even if the interrupt flag is not seen.
                    while (thread == Thread.currentThread() && !Thread.currentThread().isInterrupted()) {
                        SystemClock.sleep(1000);
                        int time = ConnectJniUtil.getPingTime();
                        // A reading of -1 is skipped here, so the last shown ping stays on screen.
                        // setPing hides the label only when it is called with -1 directly.
                        if (time != -1) {
                            setPing(time);
                        }

                        // Reads the network speed for this app's uid. The value is shown with a
                        // kBs suffix.
                        float speed = NetSpeedUtil.getNetSpeed(getContext().getApplicationInfo().uid);

                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (tvSpeed.getVisibility() != VISIBLE) {
                                    tvSpeed.setVisibility(VISIBLE);
                                }
                                tvSpeed.setText(speed + "kBs");
                            }
                        });


                    }
                }
            });
            thread.start();
        }
    }


    public void setTime(){
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Whole seconds since startGameTime. For example, 125000 ms elapsed gives
                        // 125, which DateUtil formats for display.
                        long time = (System.currentTimeMillis() - startGameTime)/1000;
                        tvShowTime.setText(DateUtil.convertCutDownTime(time));
                        // A value of zero or less is replaced with 2000 in the shared RayConfig
                        // itself, so later readers of RayConfig also see 2000.
                        if (RayConfig.bitValue<=0){
                            RayConfig.bitValue=2000;
                        }
                        tvSetBit.setText(RayConfig.bitValue + "bit");
                    }
                });

            }
        },1000,1000);

    }

    public void setFps(int fps) {
        post(new Runnable() {
            @Override
            public void run() {

                // The label is redrawn only when the fps text changes. It shows the resolution
                // text followed by the fps text, so resolution R and 60 fps give "R 60fps".
                if(!info2.equals(fps + "fps")) {
                    info2 = fps + "fps";
                    if (tvInfo2.getVisibility() != VISIBLE) {
                        tvInfo2.setVisibility(VISIBLE);
                    }
                    tvInfo2.setText(info1 + info2);
                }
            }
        });
    }

    public void setResolution(String str) {
        post(new Runnable() {
            @Override
            public void run() {
                if(!info1.equals(str)) {
                    // Stored with a trailing space to separate it from the fps text in the shared
                    // label.
                    info1 = str + " ";
                    if (tvInfo2.getVisibility() != VISIBLE) {
                        tvInfo2.setVisibility(VISIBLE);
                    }
                    tvInfo2.setText(info1 + info2);
                }
            }
        });
    }

    public void setPing(int num) {
        post(new Runnable() {
            @Override
            public void run() {
                // -1 hides the label and clears its text. Any other value shows the label with an
                // ms suffix.
                if (num == -1) {
                    if (tvPing.getVisibility() != GONE) {
                        tvPing.setVisibility(GONE);
                    }
                    tvPing.setText("");
                } else {
                    if (tvPing.getVisibility() != VISIBLE) {
                        tvPing.setVisibility(VISIBLE);
                    }
                    tvPing.setText(num + "ms");
                }
            }
        });
    }
    public void setBitrate(int bitrate){
    }
    private int decodeTime;

    public void setRenderTime(int time) {
    }

    public void setDecodeTime(int time) {
        // Stored in a field before posting, so the posted update shows the latest value when it
        // runs, which may not be this call's value.
        decodeTime = time;
        post(new Runnable() {
            @Override
            public void run() {
                if (tvTime.getVisibility() != VISIBLE) {
                    tvTime.setVisibility(VISIBLE);
                }
                tvTime.setText(decodeTime + "ms ");
            }
        });
    }

    public void destroy() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the polling thread and the timer when the view leaves the window, so they do not
        // keep posting updates to a detached view.
        destroy();
    }
}
