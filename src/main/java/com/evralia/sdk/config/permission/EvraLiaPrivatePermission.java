/*
 * Gives a permission set whose locale is built from the tag "pri"; initData only turns the shared
 * pro flag on and skips base parsing, so memberType stays -1.
 */
package com.evralia.sdk.config.permission;

import com.evralia.sdk.utils.StaticData;

import java.util.Locale;
import java.util.Map;

/**
 * 当用户权限是私有化版本时
 *
 */
public class EvraLiaPrivatePermission extends BasePlatformPermission {

    private final String TAG = "EvraLiaPrivate";

    @Override
    public Locale getLocale() {
        return new Locale("pri");
    }

    @Override
    public void initData(Map<String, Object> permMap) {
        StaticData.isProUser = true;
    }
}
