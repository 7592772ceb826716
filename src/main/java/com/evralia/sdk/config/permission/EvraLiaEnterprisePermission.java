/*
 * Gives a permission set whose locale is built from the tag "ep"; initData turns the shared pro
 * flag on before base parsing, and member type 2 caps bitrate at 15000 and hides the FPS menu.
 */
package com.evralia.sdk.config.permission;

import com.evralia.sdk.utils.StaticData;
import com.welrarex.core.log.L;

import java.util.Locale;
import java.util.Map;

/**
 * 当用户权限是企业版时
 *
 */
public class EvraLiaEnterprisePermission extends BasePlatformPermission {


    @Override
    public Locale getLocale() {
        return new Locale("ep");
    }

    @Override
    public void initData(Map<String, Object> permMap) {
        StaticData.isProUser = true;
        super.initData(permMap);
        L.i(TAG, "memberType = ", mMemberType);
    }

    @Override
    public int hasMaxBitrate() {
        return mMemberType == 2 ? 15000 : 20000;
    }

    @Override
    public boolean showFpsMenu() {
        return mMemberType != 2;
    }
}
