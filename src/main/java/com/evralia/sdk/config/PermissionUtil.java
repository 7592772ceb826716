/*
 * Picks and caches the platform permission policy from the EvraliaConfig flags, and applies
 * server-sent permission data to clipboard and watermark settings. getPlatformPermission calls
 * init lazily on first use, so the flags must be set before that call. initData parses the
 * "permissions" entry as JSON into PermissionsConfig, maps clipPermissions onto the two clipboard
 * flags, fills the WatermaskConfig fields and then saves them.
 */
package com.evralia.sdk.config;

import com.alibaba.fastjson.JSON;
import com.zalbero.sdk.cn.config.WatermaskConfig;
import com.evralia.sdk.bean.PermissionsConfig;
import com.evralia.sdk.config.permission.AvicaEnterprisePermission;
import com.evralia.sdk.config.permission.AvicaPermission;
import com.evralia.sdk.config.permission.BasePlatformPermission;
import com.evralia.sdk.config.permission.DefaultPermission;
import com.evralia.sdk.config.permission.EvraLiaEnterprisePermission;
import com.evralia.sdk.config.permission.EvraLiaPermission;
import com.evralia.sdk.config.permission.EvraLiaPrivatePermission;
import com.evralia.sdk.utils.MapUtil;
import com.welrarex.core.log.L;
import com.welrarex.core.util.StringUtil;

import java.util.Map;

public class PermissionUtil {
    private final static String TAG = "PermissionUtil";
    private static BasePlatformPermission iPlatform;



    /**
     * The first call picks a policy from the flags as they are then; e.g. if sIsEnterprise becomes
     * true afterwards, the cached DefaultPermission stays until init or setPlatformPermission runs
     * again.
     */
    public static BasePlatformPermission getPlatformPermission() {
        if (iPlatform == null) {
            init();
        }
        return iPlatform;
    }

    /**
     * Replaces the cached policy; passing null makes the next getPlatformPermission call run init
     * again.
     */
    public static void setPlatformPermission(BasePlatformPermission iPlatform) {
        PermissionUtil.iPlatform = iPlatform;
    }

    /**
     * Order matters: the first true flag wins, so with several flags set, privatized beats
     * EvraLia, which beats enterprise, then Avica enterprise, then Avica. With none set,
     * DefaultPermission is used.
     */
    public static void init() {
        if (EvraliaConfig.sIsPrivatized) {
            setPlatformPermission(new EvraLiaPrivatePermission());
        } else if (EvraliaConfig.sIsEvraLia) {
            setPlatformPermission(new EvraLiaPermission());
        } else if (EvraliaConfig.sIsEnterprise) {
            setPlatformPermission(new EvraLiaEnterprisePermission());
        } else if (EvraliaConfig.sIsAvicaEnterprise) {
            setPlatformPermission(new AvicaEnterprisePermission());
        } else if (EvraliaConfig.sIsAvica) {
            setPlatformPermission(new AvicaPermission());
        } else {
            setPlatformPermission(new DefaultPermission());
        }
    }

    /**
     * 服务器传递过来的权限控制参数
     */
    public static void initData(Map<String, Object> result) {
        String permissionJson = MapUtil.getMapString(result, "permissions");
        // Logs the whole JSON text before parsing, so the raw input is visible even when parsing
        // yields null.
        L.i(TAG, "permissionJson = " + permissionJson);

        // If the "permissions" entry is absent, parsing can yield null; the current settings are
        // then kept as they are.
        PermissionsConfig permissionsConfig = JSON.parseObject(permissionJson, PermissionsConfig.class);
        if (permissionsConfig == null) {
            return;
        }
        int clipPermissions = permissionsConfig.clipPermissions;
        // A value outside 0 to 3 matches no case, so both clipboard flags keep their previous
        // values; e.g. 5 changes nothing. A JSON object without clipPermissions leaves the int
        // field at 0, which enables both directions.
        switch (clipPermissions) {
            //发送和接收配置：0 发送和接收  1 只允许发送  2只允许接收  3不允许发送和接收
            case 0:
                EvraliaConfig.isReveiceClipboard = true;
                EvraliaConfig.isSendClipboard = true;
                break;
            case 1:
                EvraliaConfig.isReveiceClipboard = false;
                EvraliaConfig.isSendClipboard = true;
                break;
            case 2:
                EvraliaConfig.isReveiceClipboard = true;
                EvraliaConfig.isSendClipboard = false;
                break;
            case 3:
                EvraliaConfig.isReveiceClipboard = false;
                EvraliaConfig.isSendClipboard = false;
                break;
        }
        L.i(TAG, "clipPermissions = " + clipPermissions);

        // The watermark settings below are assigned even when watermarkStatus is false; a missing
        // watermarkStatus field parses as false.
        WatermaskConfig.isShowWatermask = permissionsConfig.watermarkStatus;
        int watermarkType = StringUtil.string2Int(permissionsConfig.watermarkType,0);
        // Only a parsed value of exactly 0 selects text; e.g. "1" or "2" both select image.
        if (watermarkType == 0) {
            //文字
            WatermaskConfig.watermaskType = WatermaskConfig.WatermaskType.text;
        } else {
            WatermaskConfig.watermaskType = WatermaskConfig.WatermaskType.image;
        }
        WatermaskConfig.bitmapPath = permissionsConfig.watermarkFile;
        int watermarkVisibility = StringUtil.string2Int(permissionsConfig.watermarkVisibility,0);
        // Visibility arrives as a percentage; e.g. "40" gives 40 / 100d = 0.4. The double divisor
        // matters, since 40 / 100 in int math is 0. No clamping is applied, so "150" yields 1.5.
        WatermaskConfig.watermaskTransparency = watermarkVisibility / 100d;
        WatermaskConfig.watermaskText = permissionsConfig.watermarkContentDesc;

        L.i(TAG, "watermarkStatus = " + permissionsConfig.watermarkStatus);
        L.i(TAG, "watermarkType = " + watermarkType);
        L.i(TAG, "watermarkFile = " + permissionsConfig.watermarkFile);
        L.i(TAG, "watermarkVisibility = " + watermarkVisibility);
        L.i(TAG, "watermarkContentDesc = " + permissionsConfig.watermarkContentDesc);

        // Runs only after every watermark field above is assigned; the early return on a null
        // parse result skips it.
        WatermaskConfig.saveConfig();
    }

}
