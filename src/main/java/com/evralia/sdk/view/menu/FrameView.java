/*
 * Shows a bubble popup that lists the frame rates the user can pick for the remote stream and
 * applies the chosen one. The list holds 30 and 60 fps, plus 144 fps when StaticData.hasDGC is
 * set. Each choice is checked against the platform's maximum fps permission, and the upgrade
 * dialog is offered when it falls short. changeFrame stores the rate in RayConfig, sends the video
 * settings through ConnectJniUtil, saves the settings and moves the checkmark.
 */
package com.evralia.sdk.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.module.qjdesktop.nvstream.jni.ConnectJniUtil;
import com.zalbero.sdk.cn.config.RayConfig;
import com.evralia.sdk.R;
import com.evralia.sdk.adapter.QualityAdapter;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.databinding.LayoutFrameSettingBinding;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.utils.ToastUtils;
import com.evralia.sdk.utils.Utils;
import com.evralia.sdk.view.bubble.BubblePopupWindow;

import java.util.ArrayList;

/**
 * Description:Frame rate setting popup window
 */
public class FrameView extends BubblePopupWindow
{
    /**
     * Holds the frame list and the checked row; changeFrame and refreshData both update it after
     * initView has set it.
     */
    private QualityAdapter mFrameAdapter;
    
    public FrameView(Context context)
    {
        super(context);
        initView();
    }
    
    private void initView()
    {
        LayoutFrameSettingBinding binding = LayoutFrameSettingBinding.inflate(LayoutInflater.from(mContext), mView, true);
        binding.setController(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFrameAdapter = new QualityAdapter(R.layout.layout_quality_menu_item);
        // Index 0 (30 fps) is the default for any stored rate other than 60 or 144.
        int index = 0;
        ArrayList<String> frames = new ArrayList<>();
        frames.add(mContext.getString(R.string.frame_30_fps));
        frames.add(mContext.getString(R.string.frame_60_fps));
        if(StaticData.hasDGC)
        {
            frames.add(mContext.getString(R.string.frame_144_fps));
        }
        // 60 fps checks row 1, and 144 fps checks row 2 only when that row exists; with fpsValue
        // 144 but no DGC, row 0 stays checked.
        if(RayConfig.fpsValue != 60)
        {
            if(RayConfig.fpsValue == 144 && StaticData.hasDGC)
            {
                index = 2;
            }
        } else
        {
            index = 1;
        }
        mFrameAdapter.setCheckedIndex(index);
        mFrameAdapter.setData(frames);
        binding.recyclerView.setAdapter(mFrameAdapter);
        mFrameAdapter.setItemClickListener((view, position) ->
        {
            switch(position)
            {
                case 0:
                    changeFrame(position, 30, FunctionEnum.FRAMERATE30);
                    break;
                
                case 1:
                    // If the allowed maximum is below 60, the upgrade dialog opens and the rate is
                    // applied only from its success callback.
                    if(PermissionUtil.getPlatformPermission().hasMaxFps() < 60)
                    {
                        mActivity.showNoProDialog(R.string.evralia_desktop_frame_tv, R.string.frame_rate_msg, () -> changeFrame(position, 60, FunctionEnum.FRAMERATE60), true);
                        return;
                    }
                    changeFrame(position, 60, FunctionEnum.FRAMERATE60);
                    break;
                case 2:
                    // The 144 fps row first rules out users who cannot upgrade, then requires a
                    // maximum of at least 144 before applying.
                    if(PermissionUtil.getPlatformPermission().isUnableToUpgrade())
                    {
                        ToastUtils.showToast(mContext.getString(R.string.avica_unable_to_upgrade));
                        return;
                    }
                    if(PermissionUtil.getPlatformPermission().hasMaxFps() < 144)
                    {
                        mActivity.showNoProDialog(R.string.evralia_desktop_frame_tv, R.string.frame_rate_msg, () -> changeFrame(position, 144, FunctionEnum.FRAMERATE144), false);
                        return;
                    }
                    changeFrame(position, 144, FunctionEnum.FRAMERATE144);
                    break;
                default:
                    
                    break;
            }
        });
    }
    
    @Override
    public void refreshData()
    {
        // Guarded because the adapter does not exist until initView runs.
        if(mFrameAdapter != null)
        {
            mFrameAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Change the frame rate
     *
     * @param position 点击的位置
     * @param fpsValue fps
     */
    private void changeFrame(int position, int fpsValue, int functionType)
    {
        // The rate is stored before it is sent, so the JNI calls read the new value. In auto mode
        // the bitrate argument is 0 and the stored min/max range is sent instead; in manual mode
        // the fixed bitValue is sent.
        RayConfig.fpsValue = fpsValue;
        FlutterAndNativeHelper.INSTANCE.functionReport(functionType);
        if(RayConfig.autoBitrate)
        {
            ConnectJniUtil.sendVideoSettings(RayConfig.fpsValue, 0, 60);
            ConnectJniUtil.setVedioBitrateRange(RayConfig.minBitValue, RayConfig.maxBitValue);
        } else
        {
            ConnectJniUtil.sendVideoSettings(RayConfig.fpsValue, RayConfig.bitValue, 60);
        }
        // The checkmark is moved only after a successful change, so declined upgrade dialogs leave
        // the old row checked.
        dismiss();
        Utils.recordUserConnectSettings();
        mFrameAdapter.setCheckedIndex(position);
        mFrameAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v)
    {
        // The parent's click handling runs first; the close button then dismisses the popup.
        super.onClick(v);
        if(v.getId() == R.id.close)
        {
            dismiss();
        }
    }
}
