/*
 * Holds the default client permissions. Most capability getters read the process-wide
 * StaticData.isProUser flag, so whichever caller last set it decides what every instance reports.
 * initData reads memberType and a JSON permissions string from the map, copies two flags into
 * static config, and parses nested member permissions for subclasses to read. initVideoParams
 * turns the user's saved settings into a StreamConf.
 */
package com.evralia.sdk.config.permission;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalbero.sdk.cn.config.RayConfig;
import com.zalbero.sdk.cn.config.bean.StreamConf;
import com.evralia.sdk.bean.PermissionsConfig;
import com.evralia.sdk.bean.UserMemberPermissionConfig;
import com.evralia.sdk.bean.UserSetting;
import com.evralia.sdk.config.EvraliaConfig;
import com.evralia.sdk.utils.MapUtil;
import com.evralia.sdk.utils.StaticData;
import com.welrarex.core.log.L;

import java.util.Locale;
import java.util.Map;

public class BasePlatformPermission {

    public static final String TAG = "BasePlatformPermission";

    public PermissionsConfig mPermissionsConfig;

    /**
     * This is -1 until initData runs, and subclasses compare it against specific member types.
     */
    public int mMemberType = -1;

    /**
     * Starts as a default instance, so reads made before initData, or when the nested member
     * permissions are empty, see its default field values.
     */
    public UserMemberPermissionConfig mMemberPermissionConfig = new UserMemberPermissionConfig();

    /**
     * 对本地语言进行设置
     */
    public Locale getLocale() {
        return Locale.CHINA;
    }

    /**
     * 视频质量
     *
     * @return
     */
    public int quality(){
        return StaticData.isProUser ? 3 : 1;
    }

    /**
     * 是否有防偷窥功能
     *
     * @return
     */
    public boolean hasPrivacyMode() {
        return StaticData.isProUser;
    }

    /**
     * 是否能有游戏操作提示键盘
     * @return
     */
    public boolean hasGameKeyboard() {
        return StaticData.isProUser;
    }

    /**
     *是否显示游戏模式时的3D按键
     * @return
     */
    public boolean has3DCursor() {
        return true;
    }

    /**
     * 最高帧率权限
     *
     * @return
     */
    public int hasMaxFps() {
        return StaticData.isProUser ? 144 : 30;
    }

    /**
     * 最高码率权限
     *
     * @return
     */
    public int hasMaxBitrate() {
        return StaticData.isProUser ? 20000 : 1000;
    }

    /**
     * 是否支持多指触控
     *
     * @return
     */
    public boolean hasMultTouch() {
        return true;
    }


    /**
     * 显示 选择 FPS的菜单选项
     *
     * @return
     */
    public boolean showFpsMenu() {
        return true;
    }

    public int getUpgradeImage() {
        return -1;
    }

    public int getConnectMode() {
        return 0;
    }

    public int getMemberType() {
        return 0;
    }

    public boolean isFocusRelay() {
        return false;
    }

    public boolean isUnableToUpgrade() { //表示不能升级
        return false;
    }




    public void initData(Map<String, Object> permMap) {
        // A missing or unparsable "permissions" entry parses to null; the earlier settings are then
        // kept as they are.
        mMemberType = MapUtil.getMapInt(permMap, "memberType");
        String permissionJson = MapUtil.getMapString(permMap, "permissions");
        L.i(TAG, "permissionJson = " + permissionJson);
        mPermissionsConfig = JSON.parseObject(permissionJson, PermissionsConfig.class);
        if (mPermissionsConfig == null) {
            return;
        }
        // The flag is stored statically and also posted to LiveData, which delivers it to
        // observers later on the main thread rather than during this call.
        EvraliaConfig.isPendingUser = mPermissionsConfig.isPendingUser; // 是否是 候补用户
        EvraliaConfig.sIsPendingUserLiveData.postValue(EvraliaConfig.isPendingUser);
        RayConfig.sIsHidePrivacyMode = mPermissionsConfig.isHidePrivacyMode;
        // The member permissions arrive as a JSON string inside the permissions JSON, so they need
        // this second parse; an empty string keeps the previous object.
        if (!TextUtils.isEmpty(mPermissionsConfig.userMemberPermission)) {
            mMemberPermissionConfig = JSON.parseObject(mPermissionsConfig.userMemberPermission, UserMemberPermissionConfig.class);
            L.i(TAG, "userMemberPermissionConfig = " + JSON.toJSONString(mMemberPermissionConfig));
        }

    }


    /**
     * 初始化视频参数
     */
    public StreamConf initVideoParams(UserSetting userSetting) {
        StreamConf streamConf = new StreamConf();
        int selectedBitrate = userSetting.selectedBitrate;
        int selectedFramerate = userSetting.selectedFramerate;
        int customizedBitrate = userSetting.customizedBitrate;
        // Example for a pro user with every setting at 0: the bitrate becomes 1000, fps becomes 30
        // and sIsDiyFrame is false.
        if (selectedBitrate <= 0) {
            selectedBitrate = 1000;
        }
        // A positive custom bitrate wins over the selected one and marks the frame as custom; it
        // is not clamped to the 500 to 20000 range set below.
        if (customizedBitrate > 0) {
            EvraliaConfig.sIsDiyFrame = true;
        } else {
            EvraliaConfig.sIsDiyFrame = false;
            customizedBitrate = selectedBitrate;
        }
        if (selectedFramerate <= 0) {
            selectedFramerate = 30;
        }
        // Without the pro flag, every saved choice is overridden, so the result is always 30 fps
        // at a bitrate of 1000.
        if (!StaticData.isProUser) {
            selectedFramerate = 30;
            customizedBitrate = 1000;
            EvraliaConfig.sIsDiyFrame = false;
        }
        streamConf.setFps(selectedFramerate);
        streamConf.setBitrate(customizedBitrate);
        streamConf.setMinBitValue(500);
        streamConf.setMaxBitValue(20000);
        return streamConf;
    }
}
