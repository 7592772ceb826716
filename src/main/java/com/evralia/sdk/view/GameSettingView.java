/*
 * Implements the in-session settings panel, which edits shared static state in RayConfig and
 * EvraliaConfig directly. The settings are control mode, frame rate, bitrate quality, sound, the
 * network toolbar item and 3D cursor mode. The constructors inflate the layout, wire the switch
 * and seek-bar listeners, build the seek-bar ticks from PermissionUtil, then call initData to push
 * the current globals into the widgets. Taps reach onClick, which updates a global, repaints the
 * affected group through setControlMode, setFps or setQuality, and passes a FunctionEnum value to
 * functionReport. Higher frame rates and quality tiers above the platform's permission go through
 * DesktopActivity.showNoProDialog with a callback that applies the change.
 */
package com.evralia.sdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.evralia_sdk_flutter.FlutterAndNativeHelper;
import com.ray.customkey.view.SeekBarWithNum;
import com.zalbero.sdk.cn.config.RayConfig;
import com.evralia.sdk.DesktopActivity;
import com.evralia.sdk.R;
import com.evralia.sdk.config.FunctionEnum;
import com.evralia.sdk.config.PermissionUtil;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.databinding.LayoutGameSettingBinding;
import com.evralia.sdk.listener.CustomOnSeekBarChangeListener;
import com.evralia.sdk.utils.StaticData;
import com.evralia.sdk.utils.Utils;
import com.welrarex.core.cache.SP;

import java.util.ArrayList;

public class GameSettingView extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "GameSettingView";
    private LayoutGameSettingBinding mBinding;
    /**
     * Host activity, used for resources, the permission dialogs and refreshScreenTool; it is only
     * set when the context really is a DesktopActivity.
     */
    private DesktopActivity mActivity;

    public GameSettingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GameSettingView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameSettingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        try {
            // The context must be a DesktopActivity; a failed cast or inflation is caught and
            // printed here instead of being thrown from the constructor.
            mActivity = (DesktopActivity) getContext();
            mBinding = LayoutGameSettingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.setView(this);

        // The sound switch stores the new value in RayConfig, reports FunctionEnum.SOUND, and
        // persists it under StaticData.EVRALIA_DESKTOP_SOUND_STATE.
        mBinding.voiceSwitch.setOnCheckChangeListener(isPlayAudio -> {
            RayConfig.isPlayAudio = isPlayAudio;
            FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.SOUND);
            SP.setBoolean(StaticData.EVRALIA_DESKTOP_SOUND_STATE, RayConfig.isPlayAudio);
            return true;
        });
        mBinding.networkSwitch.setOnCheckChangeListener(sIsShowNetwork -> {
            EvraliaConfig.sIsShowNetwork = sIsShowNetwork;
            // Only the toolbar list for the current control mode (touch or pointer) is edited; the
            // other mode's list keeps its entry as it was.
            ArrayList<Integer> sTouchToolData;
            if (RayConfig.isTouchType) {
                sTouchToolData = EvraliaConfig.sTouchToolData;
            } else {
                sTouchToolData = EvraliaConfig.sPointerToolData;
            }
            // 2 为工具栏中的网络项
            if (sIsShowNetwork) {
                // Removing before adding keeps the value at most once and moves it to the end of
                // the list, even if it was already present.
                sTouchToolData.remove(Integer.valueOf(2));
                sTouchToolData.add(Integer.valueOf(2));
            } else {
                sTouchToolData.remove(Integer.valueOf(2));
            }
            // The toolbar is rebuilt so the list change shows at once.
            mActivity.refreshScreenTool(true);
            return true;
        });

        // The ticks are set before initData calls setQuality, which positions the seek bar on
        // them.
        initQualityView();
        mBinding.bitDiySeekbar.setOnSeekBarChangeListener(new CustomOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps a seek-bar index to a bitrate that is 1000 times the tick label. For
                // example, index 0 gives 500 ("0.5") and index 4 gives 5000 ("5").
                int bitValue = RayConfig.bitValue;
                switch (progress) {
                    case 0: {
                        bitValue = 500;
                        break;
                    }
                    case 1: {
                        bitValue = 1000;
                        break;
                    }
                    case 2: {
                        bitValue = 2000;
                        break;
                    }
                    case 3: {
                        bitValue = 3000;
                        break;
                    }
                    case 4: {
                        bitValue = 5000;
                        break;
                    }
                    case 5: {
                        bitValue = 10000;
                        break;
                    }
                    case 6: {
                        bitValue = 15000;
                        break;
                    }
                    case 7: {
                        bitValue = 20000;
                        break;
                    }
                    // An index outside 0..7 leaves bitValue at its current value, so the check
                    // below returns early.
                    default: {
                        break;
                    }
                }
                // If the chosen step already equals the current bitrate, nothing is recorded or
                // reset.
                if (bitValue == RayConfig.bitValue) {
                    return;
                }
                RayConfig.bitValue = bitValue;
                Utils.recordUserConnectSettings();
                Utils.resetBitParams();
            }
        });

        initData();


        // Sets the global 3D cursor flag and passes the same value to Utils.switchThreeMouse.
        mBinding.threeMouseSwitch.setOnCheckChangeListener((isKeyboardOpen) -> {
            RayConfig.sIs3DCursorModeInGameKeyboard = isKeyboardOpen;
            Utils.switchThreeMouse(isKeyboardOpen);
            return true;
        });


    }

    /**
     * Builds the tick labels in the same order as the index-to-bitrate switch, so the visible
     * ticks limit how far the bar can go.
     */
    private void initQualityView() {
        mBinding.bitDiySeekbar.setGameMode(false);
        mBinding.bitDiySeekbar.setShowNum(true);
        mBinding.bitDiySeekbar.setSeekBarIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.evralia_desktop_seekbar_icon));
        ArrayList<String> list = new ArrayList<>();
        list.add("0.5");
        list.add("1");
        // Quality tier gates the ticks. Tier 1 shows 0.5 and 1 (indices 0–1). Tier 2 adds 2, 3 and
        // 5 (up to index 4). Tier 3 adds 10 and 15 (up to index 6).
        if (PermissionUtil.getPlatformPermission().quality() >= 2) {
            list.add("2");
            list.add("3");
            list.add("5");
        }
        if (PermissionUtil.getPlatformPermission().quality() >= 3) {
            list.add("10");
            list.add("15");
            // The 20 tick (index 7) appears only at tier 3 or above and only when hasMaxBitrate is
            // exactly 20000.
            if (PermissionUtil.getPlatformPermission().hasMaxBitrate() == 20000) {
                list.add("20");
            }
        }
        mBinding.bitDiySeekbar.setTickMsg(list);
    }

    /**
     * Each time the panel is shown, initData refreshes it from the globals, because other code may
     * have changed them while it was hidden.
     */
    public void setShow(boolean isShow) {
        setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            initData();
        }
    }

    /**
     * Syncs every control to the current static state. Because it calls setQuality, each call also
     * runs recordUserConnectSettings and resetBitParams.
     */
    public void initData() {
        setControlMode();
        setFps();
        // The 144 fps option is hidden unless StaticData.hasDGC is set; nothing in this class
        // makes it visible again.
        if (!StaticData.hasDGC) {
            mBinding.fps144Layout.setVisibility(GONE);
        }
        setQuality();

        mBinding.voiceSwitch.setCheck(RayConfig.isPlayAudio);

        mBinding.networkSwitch.setCheck(EvraliaConfig.sIsShowNetwork);

        mBinding.threeMouseSwitch.setCheck(RayConfig.sIs3DCursorModeInGameKeyboard);

    }

    /**
     * Routes taps by view id. Each branch writes a global first and then repaints its group, so
     * the highlight matches the stored value.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.pointer_mode_layout) {
            // Switching to pointer mode leaves the 3D cursor setting untouched.
            RayConfig.isTouchType = false;
            setControlMode();
        } else if (i == R.id.touch_mode_layout) {
            RayConfig.isTouchType = true;
            setControlMode();
            // Touch mode always forces 3D cursor mode off, both in the flag and through
            // switchThreeMouse.
            RayConfig.sIs3DCursorModeInGameKeyboard = false;
            Utils.switchThreeMouse(false);
        } else if (i == R.id.fps_30_layout) {
            RayConfig.fpsValue = 30;
            changeFps(FunctionEnum.FRAMERATE30);
        } else if (i == R.id.fps_60_layout) {
            // Below the permitted maximum, the value is not applied here; it is wrapped in a
            // callback for showNoProDialog, and that dialog decides whether and when it runs.
            if (PermissionUtil.getPlatformPermission().hasMaxFps() < 60) {
                mActivity.showNoProDialog(R.string.evralia_desktop_frame_tv, R.string.frame_rate_msg, () -> {
                    RayConfig.fpsValue = 60;
                    changeFps(FunctionEnum.FRAMERATE60);
                }, true);
            } else {
                RayConfig.fpsValue = 60;
                changeFps(FunctionEnum.FRAMERATE60);
            }
        } else if (i == R.id.fps_144_layout) {
            if (PermissionUtil.getPlatformPermission().hasMaxFps() < 144) {
                mActivity.showNoProDialog(R.string.evralia_desktop_frame_tv, R.string.frame_rate_msg, () -> {
                    RayConfig.fpsValue = 144;
                    changeFps(FunctionEnum.FRAMERATE144);
                }, false);
            } else {
                RayConfig.fpsValue = 144;
                changeFps(FunctionEnum.FRAMERATE144);
            }
        } else if (i == R.id.smooth_layout) {
            // The smooth preset, 1000, has no permission gate and leaves custom mode.
            RayConfig.bitValue = 1000;
            EvraliaConfig.sIsDiyFrame = false;
            setQuality();
            FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONFLUIDITY);
        } else if (i == R.id.hd_layout) {
            // HD (5000) needs quality tier 2; lower tiers go through the dialog callback.
            if (PermissionUtil.getPlatformPermission().quality() < 2) {
                mActivity.showNoProDialog(R.string.quality, R.string.quality_msg, () -> {
                    RayConfig.bitValue = 5000;
                    EvraliaConfig.sIsDiyFrame = false;
                    setQuality();
                    FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONHD);
                }, true);
            } else {
                RayConfig.bitValue = 5000;
                EvraliaConfig.sIsDiyFrame = false;
                setQuality();
                FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONHD);
            }
        } else if (i == R.id.ultra_hd_layout) {
            // Ultra HD (10000) needs quality tier 3.
            if (PermissionUtil.getPlatformPermission().quality() < 3) {
                mActivity.showNoProDialog(R.string.quality, R.string.quality_msg, () -> {
                    RayConfig.bitValue = 10000;
                    EvraliaConfig.sIsDiyFrame = false;
                    setQuality();
                    FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONUHD);
                }, false);
            } else {
                RayConfig.bitValue = 10000;
                EvraliaConfig.sIsDiyFrame = false;
                setQuality();
                FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONUHD);
            }
        } else if (i == R.id.customize_layout) {
            // Custom mode keeps the current bitValue; setQuality places the bar on its index, or
            // on index 1 if the value is not one of the eight steps.
            EvraliaConfig.sIsDiyFrame = true;
            setQuality();
            FlutterAndNativeHelper.INSTANCE.functionReport(FunctionEnum.RESOLUTIONCUSTOMBITRATE);
        } else if (i == R.id.close) {
            // Closing only hides the panel and refreshes the toolbar; settings were already
            // applied as they were changed.
            setVisibility(GONE);
            mActivity.refreshScreenTool(true);
        }
    }

    /**
     * Repaints the fps highlight, then resets, records and reports the new rate in that order; the
     * caller must set RayConfig.fpsValue first.
     */
    private void changeFps(int pointValue) {
        setFps();
        Utils.resetBitParams();
        Utils.recordUserConnectSettings();
        FlutterAndNativeHelper.INSTANCE.functionReport(pointValue);
    }

    /**
     * Repaints the quality group from sIsDiyFrame and bitValue, then records and resets on every
     * call, even when nothing changed.
     */
    private void setQuality() {
        mBinding.customizeLayout.setActivated(EvraliaConfig.sIsDiyFrame);
        mBinding.bitDiySeekbar.setVisibility(EvraliaConfig.sIsDiyFrame ? VISIBLE : GONE);
        if (EvraliaConfig.sIsDiyFrame) {
            mBinding.smoothLayout.setActivated(false);
            mBinding.hdLayout.setActivated(false);
            mBinding.ultraHdLayout.setActivated(false);
            // Inverse of the seek-bar switch. For example, 3000 selects index 3 and 15000 selects
            // index 6.
            if (RayConfig.bitValue == 500) {
                mBinding.bitDiySeekbar.setProgress(0);
            } else if (RayConfig.bitValue == 1000) {
                mBinding.bitDiySeekbar.setProgress(1);
            } else if (RayConfig.bitValue == 2000) {
                mBinding.bitDiySeekbar.setProgress(2);
            } else if (RayConfig.bitValue == 3000) {
                mBinding.bitDiySeekbar.setProgress(3);
            } else if (RayConfig.bitValue == 5000) {
                mBinding.bitDiySeekbar.setProgress(4);
            } else if (RayConfig.bitValue == 10000) {
                mBinding.bitDiySeekbar.setProgress(5);
            } else if (RayConfig.bitValue == 15000) {
                mBinding.bitDiySeekbar.setProgress(6);
            } else if (RayConfig.bitValue == 20000) {
                mBinding.bitDiySeekbar.setProgress(7);
            } else {
                // Any other bitrate, such as 4000, shows index 1, but bitValue itself is not
                // changed here.
                mBinding.bitDiySeekbar.setProgress(1);
            }
        } else {
            // Outside custom mode, a preset is highlighted only on an exact match; a bitrate such
            // as 2000 left by the seek bar highlights none.
            mBinding.smoothLayout.setActivated(RayConfig.bitValue == 1000);
            mBinding.hdLayout.setActivated(RayConfig.bitValue == 5000);
            mBinding.ultraHdLayout.setActivated(RayConfig.bitValue == 10000);
        }
        Utils.recordUserConnectSettings();
        Utils.resetBitParams();
    }

    private void setFps() {
        mBinding.fps30Layout.setActivated(RayConfig.fpsValue == 30);
        mBinding.fps60Layout.setActivated(RayConfig.fpsValue == 60);
        mBinding.fps144Layout.setActivated(RayConfig.fpsValue == 144);
        // Without fps menu permission, the whole frame-rate group and its title are hidden; no
        // code here shows them again.
        if(!PermissionUtil.getPlatformPermission().showFpsMenu()){
            mBinding.fps30Layout.setVisibility(GONE);
            mBinding.fps60Layout.setVisibility(GONE);
            mBinding.fps144Layout.setVisibility(GONE);
            mBinding.frameRateTitle.setVisibility(GONE);
        }
    }

    /**
     * Exactly one of the two mode rows is activated, chosen by isTouchType.
     */
    private void setControlMode() {
        mBinding.pointerModeLayout.setActivated(!RayConfig.isTouchType);
        mBinding.touchModeLayout.setActivated(RayConfig.isTouchType);
    }


}
