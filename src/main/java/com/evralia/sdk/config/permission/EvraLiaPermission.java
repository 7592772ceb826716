/*
 * Derives permissions from the parsed member-permission config instead of the shared pro flag,
 * which initData leaves untouched here. Getters map its fields directly or through small tables,
 * and initVideoParams clamps the user's saved frame rate and bitrate to limits chosen by the
 * config's quality level. Everything read here comes from mMemberPermissionConfig and mMemberType,
 * so values are base defaults until initData has run.
 */
package com.evralia.sdk.config.permission;

import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.bean.StreamConf;
import com.evralia.sdk.R;
import com.evralia.sdk.bean.UserSetting;
import com.evralia.sdk.config.EvraliaConfig;

import java.util.Map;

/**
 * 当用户权限是 EvraLia 版本时返回的数据
 *
 */
public class EvraLiaPermission extends BasePlatformPermission {

    @Override
    public int quality() {
        return mMemberPermissionConfig.quality;
    }

    @Override
    public boolean hasPrivacyMode() {
        return mMemberPermissionConfig.antiPeepMode;
    }

    @Override
    public boolean hasGameKeyboard() {
        return mMemberPermissionConfig.gameKeyboard || mMemberPermissionConfig.gameController;
    }


    @Override
    public boolean has3DCursor() {
        return mMemberPermissionConfig.gameMouse3D;
    }


    @Override
    public int hasMaxFps() {
        // Example: frameRate 2 gives 60, while 1, 0 or any unlisted value falls through to 30.
        switch (mMemberPermissionConfig.frameRate) {
            case 3:
                return 144;
            case 2:
                return 60;
            case 1:
                break;
        }
        return 30;
    }

    @Override
    public int hasMaxBitrate() {
        // This is fixed at 20000 for every member, unlike the quality-based cap used in
        // initVideoParams.
        return 20000;
    }

    @Override
    public boolean hasMultTouch() {
        return mMemberPermissionConfig.multiTouch;
    }

    @Override
    public int getUpgradeImage() {
        // A return of -1 means no image, the same as the base default.
        if (mMemberType == 4) {
            return R.mipmap.upgrade_to_pro_icon2;
        }
        return -1;
    }

    @Override
    public int getMemberType() {
        // Member types other than 5 and 6, including the unset -1, all map to 7.
        switch (mMemberType) {
            case 6:
                return 8;
            case 5:
                return 9;
            default:
                return 7;
        }
    }




    @Override
    public void initData(Map<String, Object> permMap) {
        super.initData(permMap);
    }

    @Override
    public StreamConf initVideoParams(UserSetting userSetting) {
        StreamConf streamConf = new StreamConf();
        // Only this override copies the auto-bitrate setting into the StreamConf.
        streamConf.setAutoBitrate(RayConfig.autoBitrate);
        int selectedBitrate = userSetting.selectedBitrate;
        int selectedFramerate = userSetting.selectedFramerate;
        int customizedBitrate = userSetting.customizedBitrate;
        if (selectedBitrate <= 0) {
            selectedBitrate = 1000;
        }
        if (customizedBitrate > 0) {
            EvraliaConfig.sIsDiyFrame = true;
        } else {
            EvraliaConfig.sIsDiyFrame = false;
            customizedBitrate = selectedBitrate;
        }

        if (selectedFramerate <= 0) {
            selectedFramerate = 30;
        }
        int minBitrate = 500;
        int maxBitrate = 1000;
        // The quality level only sets upper limits, so lower values, such as a custom bitrate of
        // 300, pass through. Example at quality 2 with 120 fps and a custom 8000: fps becomes 60,
        // bitrate becomes 5000 and sIsDiyFrame is reset to false.
        switch (mMemberPermissionConfig.quality) {
            case 2:
                EvraliaConfig.sIsDiyFrame = false;
                if (selectedFramerate > 60) {
                    selectedFramerate = 60;
                }
                maxBitrate = 5000;
                if (customizedBitrate > 5000) {
                    customizedBitrate = 5000;
                }
                break;
            case 3:
            case 4:
                if (selectedFramerate > 144) {
                    selectedFramerate = 144;
                }
                maxBitrate = 20000;
                if (customizedBitrate > 20000) {
                    customizedBitrate = 20000;
                }
                break;
            // Quality 1, 0 or any unknown level ignores all saved choices and uses 30 fps at 1000.
            default:
                EvraliaConfig.sIsDiyFrame = false;
                selectedFramerate = 30;
                customizedBitrate = 1000;
                maxBitrate = 1000;
                break;

        }
        streamConf.setFps(selectedFramerate);
        streamConf.setBitrate(customizedBitrate);
        streamConf.setMinBitValue(minBitrate);
        streamConf.setMaxBitValue(maxBitrate);
        return streamConf;
    }

    @Override
    public int getConnectMode() {
        return mMemberPermissionConfig.connectModel;
    }

    @Override
    public boolean isFocusRelay() {
        return mMemberPermissionConfig.focusRelay;
    }
}
