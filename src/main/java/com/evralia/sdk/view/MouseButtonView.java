/*
 * A floating panel with three buttons that send mouse input to the connected host through
 * ConnectJniUtil: scroll up, scroll down, and a middle-button action. It builds on
 * CustomFloatView, whose initView runs before this class inflates its binding. Clicks are routed
 * by view id in onClick.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.ServerType;
import com.evralia.sdk.R;
import com.evralia.sdk.databinding.ViewMouseButtonBinding;
import com.evralia.sdk.view.floation.CustomFloatView;

// 鼠标滚轮与中键控件
public class MouseButtonView extends CustomFloatView implements View.OnClickListener {
    private ViewMouseButtonBinding mBinding;

    public MouseButtonView(Context context) {
        super(context);
        initView();
    }

    public MouseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MouseButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // The superclass setup runs before the layout is inflated into this view.
        super.initView();
        mBinding = ViewMouseButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.setView(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.scroll_bar_up) {
            if (RayConfig.serverType == ServerType.MAC) {
                // The scroll amount depends on the server type: ±120 for ServerType.MAC and ±1
                // otherwise. Both fit in a signed byte.
                ConnectJniUtil.sendMouseScroll((byte) 120);
            } else {
                ConnectJniUtil.sendMouseScroll((byte) 1);
            }
        } else if (i == R.id.scroll_bar_down) {
            if (RayConfig.serverType == ServerType.MAC) {
                ConnectJniUtil.sendMouseScroll((byte) -120);
            } else {
                ConnectJniUtil.sendMouseScroll((byte) -1);
            }
        } else if (i == R.id.scroll_bar_mid) {
            // The middle action makes two sendMouseButton calls, first with 0x07 and then with
            // 0x08, both with second argument 2.
            ConnectJniUtil.sendMouseButton((byte) 0x07, (byte) 2);
            // The 50 ms sleep runs inside onClick, so the calling thread is blocked for that time
            // between the two calls.
            SystemClock.sleep(50);
            ConnectJniUtil.sendMouseButton((byte) 0x08, (byte) 2);
        }
    }
}
